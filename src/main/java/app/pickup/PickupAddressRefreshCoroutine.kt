/*
 * Refreshes the pickup address UI state from the address view model's pickup address state and
 * overrides only the address enabled flag.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

@Suppress("RedundantSuspendModifier")
class PickupAddressRefreshCoroutine(private val mainBottomSheetState: PickupAddressViewModel) {

    operator fun invoke() {
        with(mainBottomSheetState) {
            // The flag stays true only when the source flag is true and ADDRESS is selected; every
            // other field is copied unchanged.
            pickupAddressUiState.value = addressViewModel.pickupAddressState.value.copy(
                content = addressViewModel.pickupAddressState.value.content.copy(
                    isAddressEnabled = addressViewModel.pickupAddressState.value.content.isAddressEnabled && selectionType == PickupAddressViewModel.SelectionType.ADDRESS
                )
            )
        }
    }
}
