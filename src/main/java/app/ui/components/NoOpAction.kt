package app.ui.components

/**
 * Shared click handler that does nothing, used where a callback is required but no action is
 * wanted: a shared empty lambda for optional actions that must not be null.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
