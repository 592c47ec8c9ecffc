/*
 * A predicate that accepts only the PICKUP pickup type and rejects every other value.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

object PickupTypeFilter : Function1<PickupAddressViewModel.PickupType, Boolean> {
    override fun invoke(p1: PickupAddressViewModel.PickupType): Boolean {
        return p1 == PickupAddressViewModel.PickupType.PICKUP
    }
}
