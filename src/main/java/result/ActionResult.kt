package result

/**
 * The outcome of an action that gives no value.
 */
sealed class ActionResult {
    object Success : ActionResult()
}
