package result

import app.validation.ValidationError

/**
 * A value, or why it could not be had.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val value: T) : DataResult<T>()

    data class Error(val error: ValidationError) : DataResult<Nothing>()
}
