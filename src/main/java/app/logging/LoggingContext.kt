/*
 * Holds the attributes sent with each entry. Callers change one field through copy, as the
 * dispatcher does with deviceTime.
 */
package app.logging

data class LoggingContext(
	val userId: String? = null,
	val latestActiveBookingId: String? = null,
	val deviceTime: String? = null,
	val bookingChannelId: String = "00000000-0000-0000-0000-000000000000",
)
