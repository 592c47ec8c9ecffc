package results

import app.validation.ValidationError

/**
 * A value, or why it could not be had; the same shape as [result.DataResult], under the package
 * that the offer layer names.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val value: T) : DataResult<T>()

    data class Error(val error: ValidationError) : DataResult<Nothing>()

    /** The two results under the names that the notes loader builds them by. */
    companion object {
        fun <T> DataResultSuccess(value: T): DataResult<T> = Success(value)

        fun DataResultError(error: ValidationError): DataResult<Nothing> = Error(error)
    }
}
