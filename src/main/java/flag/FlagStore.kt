package flag

import app.value.DataResult

/**
 * A stored flag: its value, or why it could not be read; writing replaces it.
 */
interface FlagStore<T> {
    fun read(): DataResult<T?>

    suspend fun write(value: T)
}
