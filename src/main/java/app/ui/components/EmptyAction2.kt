package app.ui.components

/**
 * A shared callback whose invoke does nothing, for places that require a click action.
 */
internal object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
