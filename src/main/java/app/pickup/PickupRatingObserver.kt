/*
 * Observer callback that calls the host view model's onReviewMarkerClicked only when the delivered
 * event carries non-null content.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import events.Event

class PickupRatingObserver(
    private val host: PickupAddressFragment,
) : Function1<Event<Any?>, Unit> {
    override fun invoke(event: Event<Any?>) {
        val content = event.getContent()
        if (content != null) {
            host.viewModel.onReviewMarkerClicked()
        }
    }
}
