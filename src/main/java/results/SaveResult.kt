package results

/** The outcome of a save: done, or refused. */
sealed class SaveResult {
    object Success : SaveResult()

    object Failure : SaveResult()
}
