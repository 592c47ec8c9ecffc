/*
 * Makes the booking coordinator callable as a suspend function value that runs
 * onBookingConfirmationDismissed through its BookingRouter side.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Adapter forwarding to [BookingRouter].
 */
class BookingConfirmationDismissedAdapter(private val host: PlaceBookingCoordinatorImpl) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The cast throws ClassCastException unless host also implements BookingRouter; the call's
        // result is passed back unchanged.
        return (host as BookingRouter).onBookingConfirmationDismissed()
    }
}
