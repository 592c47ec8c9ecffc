package elnovia

/**
 * Shared no-argument callback for models that need a click handler but no behaviour.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
