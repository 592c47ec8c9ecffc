/*
 * Callback that passes a custom cancellation reason string to the coordinator, cast to
 * BookingRouter, for prebooking confirmation.
 */
package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

@Suppress("FunctionName")
class CustomCancellationReasonNavigator(
    private val receiver: PlaceBookingCoordinatorImpl
) : Function1<String, Unit> {

    override operator fun invoke(nav: String) {
        val results: BookingRouter = this.receiver as BookingRouter
        results.goToPrebookingConfirmationCustomCancellationReason(nav)
    }
}
