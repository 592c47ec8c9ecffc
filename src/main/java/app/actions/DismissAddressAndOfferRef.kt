/*
 * Suspending callable asking the place-booking coordinator to dismiss the address and offer.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

class DismissAddressAndOfferRef(private val host: PlaceBookingCoordinatorImpl) {
    suspend operator fun invoke() {
        host.dismissAddressAndOffer()
    }
}
