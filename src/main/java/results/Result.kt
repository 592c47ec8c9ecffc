package results

/** A check's outcome: passed, or refused. */
sealed class Result {
    object Success : Result()

    object Failure : Result()
}
