package app.pickup

import banners.MessageBanner
import banners.MessageType
import bookings.Booking
import cards.CardIcon
import cards.CardItem
import com.belronex.taxis1010.R
import strings.getFormattedString
import strings.getString
import java.time.ZonedDateTime

/**
 * Builds the positive banner asking to rate an unrated booking.
 */
class UnratedBookingSectionBuilder(
    private val viewModel: PickupViewModel,
) : Function2<Booking, ZonedDateTime, MessageBanner> {
    override fun invoke(unratedBooking: Booking, date: ZonedDateTime): MessageBanner {
        // The date is formatted by the location repository and fills the description.
        val bookingLabel: String = viewModel.locationRepository.formatDate(date)
        return MessageBanner(
            content = CardItem(
                title = getString(viewModel, R.string.latest_trip_rating_section_title),
                description = getFormattedString(viewModel, R.string.latest_trip_rating_section_description, bookingLabel),
                icon = CardIcon(icon = R.drawable.ic_clear, onClick = RateBookingDismissAction(viewModel, unratedBooking)),
                onClick = RateBookingSubmitAction(viewModel, unratedBooking),
            ),
            type = MessageType.Positive,
        )
    }
}
