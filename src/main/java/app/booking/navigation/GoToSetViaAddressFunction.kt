/*
 * Wraps the booking coordinator as a function that passes a query string to its BookingRouter
 * goToSetViaAddress.
 */
package app.booking.navigation

import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

internal class GoToSetViaAddressFunction(private val receiver: PlaceBookingCoordinatorImpl) : (String) -> Unit {

    override fun invoke(query: String) {
        (receiver as BookingRouter).goToSetViaAddress(query)
    }

}
