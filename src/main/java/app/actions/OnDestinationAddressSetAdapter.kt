package app.actions

import date.DateViewModel

/**
 * Starts the view model's destination-address-set load in its scope.
 */
class OnDestinationAddressSetAdapter(private val viewModel: Any) : () -> Unit {
    /**
     * The view model is typed Any and is cast here, so a wrong type throws ClassCastException.
     */
    override fun invoke() {
        val dateViewModel = viewModel as DateViewModel
        dateViewModel.onDestinationAddressSet()
    }
}
