package app.deliveryorder

/**
 * A single shared do-nothing action, used where a button needs a callback but should have no
 * effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
