package result

/** The outcome of a check: valid, or invalid with why. */
sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Invalid(val reason: String?) : ValidationResult()
}
