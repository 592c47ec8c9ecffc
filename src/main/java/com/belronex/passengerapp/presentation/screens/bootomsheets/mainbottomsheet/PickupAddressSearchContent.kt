/*
 * Renders the address search panel in the sheet. It is bound to the fragment's home bottom address
 * panel view model and gets no lifecycle owner.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import addresspanel.AddressSearchPanel
import androidx.compose.runtime.Composer

class PickupAddressSearchContent(private val fragment: PickupAddressFragment) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Recomposition is skipped when the change mask shows no change and skipping is allowed.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            AddressSearchPanel(
                viewModel = fragment.homeViewModel.bottomPanels.homeBottomAddressPanelVM,
                lifecycleOwner = null,
                composer = p1,
                changed = 8,
                changed1 = 2
            )
        }
    }
}
