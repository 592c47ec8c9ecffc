package mapping

import app.logging.LoggingContext

/**
 * The context as log attributes, under the same kebab-case keys the remote logger uses for its tags.
 */
fun LoggingContext.asMap(): Map<String, Any?> = mapOf(
    "user-id" to userId,
    "latest-active-booking-id" to latestActiveBookingId,
    "device-time" to deviceTime,
    "booking-channel-id" to bookingChannelId,
)
