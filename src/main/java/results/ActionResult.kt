package results

/** An action done, or why it failed. */
sealed class ActionResult {
    object Success : ActionResult()

    data class Failure(val exception: Throwable) : ActionResult()
}
