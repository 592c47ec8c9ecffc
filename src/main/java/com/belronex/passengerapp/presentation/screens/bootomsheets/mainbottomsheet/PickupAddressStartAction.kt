/*
 * A plain callback that starts a drag on the fragment's view model when invoked.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

class PickupAddressStartAction(private val fragment: PickupAddressFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.startDrag()
    }
}
