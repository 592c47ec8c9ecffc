/*
 * Forwards the load-finished step to the pickup address view model's onLoaded.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

fun pickupLoadContinuation(viewModel: PickupAddressViewModel) {
    viewModel.onLoaded()
}
