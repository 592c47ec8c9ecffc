/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui.components

val EmptyCallback = object : () -> Unit {
    override fun invoke() = Unit
}
