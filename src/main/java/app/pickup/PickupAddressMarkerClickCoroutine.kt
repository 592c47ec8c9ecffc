/*
 * Sends one PickupMarkerClickedEvent through the view model's banner messenger; being suspend, it
 * must be called from a coroutine.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import pickupevents.PickupMarkerClickedEvent

class PickupAddressMarkerClickCoroutine(private val viewModel: PickupAddressViewModel){
    suspend operator fun invoke() {
        viewModel.bannerMessenger.send(PickupMarkerClickedEvent)
    }
}
