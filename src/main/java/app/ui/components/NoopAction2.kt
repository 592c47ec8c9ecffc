/*
 * A singleton no-argument action whose invocation does nothing.
 */
package app.ui.components

object NoopAction2 : () -> Unit {
    override fun invoke() = Unit
}
