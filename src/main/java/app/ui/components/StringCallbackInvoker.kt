/*
 * Binds a fixed string to a callback and passes it on each invocation.
 */
package app.ui.components

class StringCallbackInvoker(
    private val text: String,
    private val callback: (String) -> Unit
) : () -> Unit {

    override fun invoke() =

        callback(text)
}
