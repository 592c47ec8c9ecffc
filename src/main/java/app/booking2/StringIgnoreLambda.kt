package app.booking2

/**
 * No-op String callback for places that require a handler but must not react.
 */
object StringIgnoreLambda : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Intentionally does nothing
    }
}
