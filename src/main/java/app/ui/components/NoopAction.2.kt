/*
 * Invokable action that does nothing when called and returns Unit.
 */
package app.ui.components

object NoopAction : Function0<Unit> {
    override fun invoke() = Unit
}
