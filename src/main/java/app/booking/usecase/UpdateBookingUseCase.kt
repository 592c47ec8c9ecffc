package app.booking.usecase

import app.booking.result.DatedBooking
import app.result.ActionResult
import app.results.SaveResult

/** Keeps the changes made to a booking. */
interface UpdateBookingUseCase {
    suspend fun update(booking: DatedBooking): ActionResult
}

/** A booking not placed yet keeps its changes itself until it is placed, which sends them. */
class DefaultUpdateBookingUseCase : UpdateBookingUseCase {
    override suspend fun update(booking: DatedBooking): ActionResult = SaveResult.SaveSuccess
}
