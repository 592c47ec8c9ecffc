/*
 * Renders the trip panel in the sheet. The expired-ride flag comes from the home view model, and
 * the progress and trip-info flags come from the sheet view model.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import androidx.compose.runtime.Composer
import components.tripPanel

class PickupAddressSheetContent(private val fragment: PickupAddressFragment) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The sheet view model is cast to PickupAddressViewModel, and any other type throws
            // ClassCastException.
            tripPanel(
                isExpired = fragment.homeViewModel.showExpiredRideMessage,
                bottomSheetDisabled = (fragment.sheetViewModel() as PickupAddressViewModel).tripState.showProgress,
                tripInfoAvailable = (fragment.sheetViewModel() as PickupAddressViewModel).tripInfoAvailable,
                composer = p1,
                changed = 0
            )
        }
    }
}
