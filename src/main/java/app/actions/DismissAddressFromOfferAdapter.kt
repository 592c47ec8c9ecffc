/*
 * Gives the booking coordinator's dismissAddressFromOffer a suspend function shape; the caller
 * must be in a coroutine and receives the router's result as Any?.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Adapter forwarding to [BookingRouter].
 */
class DismissAddressFromOfferAdapter(private val host: PlaceBookingCoordinatorImpl) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (host as BookingRouter).dismissAddressFromOffer()
    }
}
