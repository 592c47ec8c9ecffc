package app.booking2

import kotlin.jvm.functions.Function1

/**
 * No-op String callback for places that require a handler but must not react.
 */
object StringIgnoreLambda : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Intentionally does nothing
    }
}
