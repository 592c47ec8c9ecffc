package ln

import app.validation.ValidationError

/**
 * A value, or why it could not be had.
 */
sealed class DataResult<out T> {
    data class DataResultSuccess<out T>(val value: T) : DataResult<T>() {
        /** The value, under the name that some callers read. */
        val data: T get() = value
    }

    data class DataResultError(val error: ValidationError) : DataResult<Nothing>()
}
