/*
 * Observer callback that tells the host's pickup view model that location is enabled when an event
 * arrives with non-null content.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import events.Event

class PickupResultObserver(
    private val host: PickupAddressFragment,
) : Function1<Event<Any?>, Unit> {
    override fun invoke(event: Event<Any?>) {
        if (event.getContent() != null) {
            host.pickupViewModel.onLocationEnabled()
        }
    }
}
