/*
 * Exposes the address view model's current pairing state as a function value, read anew at each
 * call rather than captured once.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import uistate.AddressUiState

class PickupAddressPairingState(private val mainBottomSheetState: PickupAddressViewModel) : () -> AddressUiState {

    override fun invoke(): AddressUiState {
        return mainBottomSheetState.addressViewModel.pairingState.value
    }
}
