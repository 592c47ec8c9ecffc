/*
 * A suspending block that starts a drag on the fragment's view model. It ignores the coroutine
 * scope it receives.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import kotlinx.coroutines.CoroutineScope

class PickupAddressStartCoroutine(private val fragment: PickupAddressFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        fragment.viewModel.startDrag()
    }
}
