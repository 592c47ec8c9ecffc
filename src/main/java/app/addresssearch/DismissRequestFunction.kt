/*
 * Adapts requestDismiss on the given view model into a no-argument function value.
 */
package app.addresssearch

internal class DismissRequestFunction(private val viewModel: SearchAddressBaseViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.requestDismiss()
    }
}
