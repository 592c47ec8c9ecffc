package app.booking4

import app.event.Event
import app.page.AddressId
import com.belronex.core.domain.model.address.DomainAddress

/**
 * Simple action that posts an [Event] containing the result of [DomainAddress.id].
 */
internal class AddressIdPublisher(private val viewModel: BookingViewModel, private val address: DomainAddress) : () -> Unit {
    override operator fun invoke() {
        // Posts a fresh Event on each click, so every marker click reaches observers as a new
        // one-shot event.
        viewModel.markerClickEvents.postValue(Event(BookingViewEvent.OnMarkerSelectedEvent(AddressId(address.id.orEmpty()))))
    }
}
