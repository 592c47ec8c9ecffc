/*
 * Wraps a no-argument callback as a Function0 object that calls it on every invoke.
 */
package app.history.screen

class InvokeCallbackLambda(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
