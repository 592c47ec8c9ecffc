/*
 * On offer selection, launches a pickup-address refresh on the view model's scope with the Default
 * dispatcher and returns at once, so the refresh is cancelled along with that scope.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.booking4.BookingViewModel
import com.belronex.core.domain.model.booking.DomainOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferSelectedRef(private val host: BookingViewModel) : (DomainOffer) -> Unit {
    override fun invoke(offer: DomainOffer) {
        host.viewModelScope.launch(Dispatchers.Default) {
            host.refreshPickupAddress()
        }
    }
}
