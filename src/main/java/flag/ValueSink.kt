package flag

import app.value.DataResult

/**
 * A value that can be read back and that takes new values.
 */
interface ValueSink<T> {
    fun read(): DataResult<T?>

    suspend fun emit(value: T)
}
