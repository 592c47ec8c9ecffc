package ln

/** The outcome of a fare conversion. */
sealed class DataOutcome {
    data class Success(val value: Any?) : DataOutcome()
}
