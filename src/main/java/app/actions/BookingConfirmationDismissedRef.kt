/*
 * Suspending callable that passes the booking-confirmation dismissal to the place-booking
 * coordinator, inside the caller's coroutine.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

class BookingConfirmationDismissedRef(private val host: PlaceBookingCoordinatorImpl) {
    suspend operator fun invoke() {
        host.onBookingConfirmationDismissed()
    }
}
