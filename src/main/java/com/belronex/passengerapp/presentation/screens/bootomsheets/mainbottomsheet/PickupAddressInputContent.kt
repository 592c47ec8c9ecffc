/*
 * Renders the home bottom panel as the composable body of the pickup-address sheet, padded at the
 * bottom and bound to the fragment's home bottom panel view model.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.belronex.taxis1010.R
import components.HomeBottomPanel

class PickupAddressInputContent(private val fragment: PickupAddressFragment) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change mask reports no change and the composer allows skipping, the previous
        // output is kept.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The panel's start action calls startDrag on the fragment's view model through
            // PickupAddressStartAction.
            HomeBottomPanel(
                modifier = Modifier.padding(
                    bottom = dimensionResource(R.dimen.padding_default, p1)
                ),
                viewModel = fragment.homeViewModel.bottomPanels.homeBottomPanelVM,
                onStartAction = PickupAddressStartAction(fragment),
                composer = p1,
                changed = 64,
                changed1 = 0
            )
        }
    }
}
