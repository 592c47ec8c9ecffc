/*
 * Forwards a sheet state change to the fragment's view model. It calls onBottomSheetExtended only
 * for the extended state and ignores every other state.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

class PickupAddressSheetStateListener(private val fragment: PickupAddressFragment) :
    Function1<PickupAddressViewModel.SheetState, Unit> {
    override fun invoke(p1: PickupAddressViewModel.SheetState) {
        if (p1 == PickupAddressViewModel.SheetState.BOTTOMSHEET_EXTENDED) {
            fragment.viewModel.onBottomSheetExtended()
        }
    }
}
