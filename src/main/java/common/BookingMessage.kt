package common

import banner.MessageState
import banner.MessageType
import booking.Booking
import message.MessageContent

/**
 * The pickup sheet's message about the passenger's booking: none without a booking; otherwise its
 * pickup address and, for a booking ahead, its pickup date, opening the booking on a tap.
 */
fun createBookingMessage(booking: Booking?, pickupDate: String?, onClick: () -> Unit): MessageState =
    if (booking == null) {
        MessageState(null, MessageType.Info)
    } else {
        MessageState(
            MessageContent(title = booking.pickupAddress?.description.orEmpty(), description = pickupDate, onGlobalAction = onClick),
            MessageType.Info,
        )
    }
