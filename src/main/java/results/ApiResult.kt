package results

/**
 * The outcome of a call whose success carries no value.
 */
sealed class ApiResult {
    object Success : ApiResult()
}
