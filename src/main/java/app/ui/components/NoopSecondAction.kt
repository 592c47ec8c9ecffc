/*
 * A second do-nothing invokable action; calling it only returns Unit.
 */
package app.ui.components

object NoopSecondAction : Function0<Unit> {
    override fun invoke() = Unit
}
