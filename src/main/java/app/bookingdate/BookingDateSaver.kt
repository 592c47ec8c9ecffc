/*
 * Contract for storing a new date on a booking, reporting the outcome.
 */
package app.bookingdate

import java.time.ZonedDateTime
import app.result.ActionResult

interface BookingDateSaver {
    suspend fun save(time: ZonedDateTime): ActionResult
}
