package results

/**
 * The outcome of a call whose success carries no value.
 */
sealed class ApiResult {
    object Success : ApiResult()

    /** Refused or failed, with why. */
    data class Error(val error: app.validation.ValidationError?) : ApiResult()
}
