package app.result

import app.validation.ValidationError

/**
 * The outcome of a backend call that answers nothing but success: done, or why it was refused.
 */
sealed class ApiResult {
    object Success : ApiResult()

    data class Failure(val error: ValidationError?) : ApiResult()
}
