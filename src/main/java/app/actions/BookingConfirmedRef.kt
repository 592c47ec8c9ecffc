/*
 * Suspending callable that passes a booking confirmation on to its completion host.
 */
package app.actions

import app.routing.BookingCompletionHost

class BookingConfirmedRef(private val host: BookingCompletionHost) {
    suspend operator fun invoke() {
        host.onBookingConfirmed()
    }
}
