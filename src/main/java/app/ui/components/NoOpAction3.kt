package app.ui.components

/**
 * A shared callback whose invoke does nothing, for places that require an action.
 */
internal object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
