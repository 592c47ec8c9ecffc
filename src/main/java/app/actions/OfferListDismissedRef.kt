package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** The vehicle list closed: the coordinator goes back to the offer. */
class OfferListDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() = coordinator.onOfferListDismissed()
}
