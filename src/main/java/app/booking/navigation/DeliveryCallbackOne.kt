package app.booking.navigation

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** The delivery order's close: the booking screen shows the booking again. */
class DeliveryCallbackOne(private val receiver: PlaceBookingCoordinatorImpl) : () -> Unit {

    override fun invoke() = receiver.showBooking()
}
