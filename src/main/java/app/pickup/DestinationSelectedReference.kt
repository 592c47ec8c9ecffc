/*
 * Exposes the view model's onDestinationSelected as a no-argument function value for callback
 * parameters.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

class DestinationSelectedReference(
    private val viewModel: PickupAddressViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onDestinationSelected()
    }
}
