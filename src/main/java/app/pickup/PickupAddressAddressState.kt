/*
 * Exposes the address view model's current pickup address state as a function value, read anew on
 * each call.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import uistate.AddressUiState

class PickupAddressAddressState(private val mainBottomSheetState: PickupAddressViewModel): () -> AddressUiState {

    override fun invoke(): AddressUiState {
        return mainBottomSheetState.addressViewModel.pickupAddressState.value
    }
}
