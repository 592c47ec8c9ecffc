/*
 * Builds the positive message banner that asks the user to rate an unrated booking, with a title
 * from a string resource and a description built from the booking's date. Clicking the card
 * submits through RateBookingSubmitAction, and the clear icon dismisses through
 * RateBookingDismissAction. Both actions are bound to the same booking and view model.
 */
package app.pickup

import banner.MessageState as MessageBanner
import banner.MessageType
import bookings.Booking
import message.MessageIcon as CardIcon
import message.MessageContent as CardItem
import com.belronex.taxis1010.R
import strings.getFormattedString
import strings.getString
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class UnratedBookingSectionBuilder(
    private val viewModel: PickupViewModel,
) : Function2<Booking, ZonedDateTime, MessageBanner> {
    override fun invoke(unratedBooking: Booking, date: ZonedDateTime): MessageBanner {
        // The date, in the device's format, fills the description.
        val bookingLabel: String = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(date)
        return MessageBanner(
            content = CardItem(
                title = getString(viewModel, R.string.latest_trip_rating_section_title),
                description = getFormattedString(viewModel, R.string.latest_trip_rating_section_description, bookingLabel),
                additionalIcon = CardIcon(mainIcon = R.drawable.ic_clear, onClick = RateBookingDismissAction(viewModel, unratedBooking)),
                onGlobalAction = RateBookingSubmitAction(viewModel, unratedBooking),
            ),
            type = MessageType.Positive,
        )
    }
}
