/*
 * Shared zero-argument callback; invoking it does nothing and returns Unit.
 */
package app.ui.components

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
