/*
 * Rating card click callback that tracks the click, then passes the booking's id to the view
 * model's onSearchChanged.
 */
package app.pickup

import bookings.Booking
import com.belronex.passengerapp.presentation.base.launchTrackEvent
import tracking.RatingBannerClickedEvent

class RateBookingSubmitAction(
    private val viewModel: PickupViewModel,
    private val booking: Booking,
) : Function0<Unit> {
    override fun invoke() {
        launchTrackEvent(viewModel, viewModel.bannerMessenger, RatingBannerClickedEvent)
        val bookingId = booking.bookingId
        viewModel.onSearchChanged(bookingId)
    }
}
