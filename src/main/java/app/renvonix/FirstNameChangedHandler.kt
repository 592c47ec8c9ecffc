/*
 * Adapts a two-argument callback to RenvoNixViewModel.setFirstName and discards the second
 * argument.
 */
package app.renvonix

class FirstNameChangedHandler(private val viewModel: RenvoNixViewModel) : (String, Any?) -> Unit {
    override fun invoke(value: String, ignored: Any?) = viewModel.setFirstName(value)
}
