/*
 * Exposes the coordinator's onCaltaRixDismissed as a plain no-argument callback, reaching it
 * through the BookingRouter interface.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Adapter forwarding to [BookingRouter].
 */
class CaltaRixDismissedAdapter(private val host: PlaceBookingCoordinatorImpl) : () -> Unit {
    /**
     * Host must implement BookingRouter, otherwise the cast inside throws ClassCastException.
     */
    override fun invoke() {
        (host as BookingRouter).onCaltaRixDismissed()
    }
}
