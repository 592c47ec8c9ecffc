package app.booking.navigation

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** The delivery order placed: the coordinator takes the confirmed delivery. */
class DeliveryCallbackTwo(private val receiver: PlaceBookingCoordinatorImpl) : suspend () -> Unit {

    override suspend fun invoke() = receiver.onDeliveryConfirmed()
}
