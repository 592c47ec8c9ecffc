package bookingrequest

import result.DataResult
import java.time.ZonedDateTime

/** The booking request being set up: its pickup time when booked for later. */
fun interface BookingRequestSender {
    suspend fun getDate(): DataResult<ZonedDateTime>
}
