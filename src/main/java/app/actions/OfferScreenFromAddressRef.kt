/*
 * Suspending callable asking the coordinator to go to the offer screen from the address.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

class OfferScreenFromAddressRef(private val host: PlaceBookingCoordinatorImpl) {
    suspend operator fun invoke() {
        host.goToOfferScreenFromAddress()
    }
}
