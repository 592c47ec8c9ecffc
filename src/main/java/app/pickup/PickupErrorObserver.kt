/*
 * Observer callback that records a PickupErrorEvent through the pickup view model's banner
 * messenger for every event it receives. The event and its content are not read.
 */
package app.pickup

import com.belronex.passengerapp.presentation.base.launchTrackEvent
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import events.Event
import tracking.PickupErrorEvent

class PickupErrorObserver(
    private val host: PickupAddressFragment,
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") _event: Event<Any?>?) {
        val viewModel = host.viewModel.pickupViewModel
        launchTrackEvent(viewModel, viewModel.bannerMessenger, PickupErrorEvent)
    }
}
