/*
 * Copies the pairing state into the address UI state and changes only the address enabled flag,
 * which it keeps on only while ADDRESS is selected.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

class PickupAddressLoadCoroutine(private val mainBottomSheetState: PickupAddressViewModel) {

    operator fun invoke() {
        with(mainBottomSheetState) {
            // Example: the pairing content has isAddressEnabled true but selectionType is not
            // ADDRESS, so the copy is written with false.
            addressUiState.value = addressViewModel.pairingState.value.copy(
                content = addressViewModel.pairingState.value.content.copy(
                    isAddressEnabled = addressViewModel.pairingState.value.content.isAddressEnabled && selectionType == PickupAddressViewModel.SelectionType.ADDRESS
                )
            )
        }
    }
}
