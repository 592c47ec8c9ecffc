/*
 * Adapts a boolean flag store to the value-sink interface: reads return the store's result, emits
 * write through.
 */
package flag

import app.value.DataResult

class BooleanFlagSink(private val flag: FlagStore<Boolean>) :
    ValueSink<Boolean> {
    override fun read(): DataResult<Boolean?> {
        return flag.read()
    }

    override suspend fun emit(value: Boolean) {
        flag.write(value)
    }
}
