/*
 * Observer callback that reloads the address history on every event, null events included, without
 * looking at the event's content.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import events.Event

class PickupRefreshObserver(
    private val fragment: PickupAddressFragment,
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") _event: Event<Any?>?) {
        fragment.viewModel.addressViewModel.reloadHistory()
    }
}
