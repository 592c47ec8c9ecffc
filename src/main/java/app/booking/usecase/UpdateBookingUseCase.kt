package app.booking.usecase

import app.booking.result.DatedBooking
import app.result.ActionResult
import app.results.SaveResult

/** Keeps the changes made to a booking. */
interface UpdateBookingUseCase {
    suspend fun update(booking: DatedBooking): ActionResult
}

/**
 * A booking not placed yet keeps its changes itself until it is placed, which sends them; one placed
 * sends them to the backend ([send]).
 */
class DefaultUpdateBookingUseCase(private val send: suspend (DatedBooking) -> ActionResult = { SaveResult.SaveSuccess }) : UpdateBookingUseCase {
    override suspend fun update(booking: DatedBooking): ActionResult = send(booking)
}
