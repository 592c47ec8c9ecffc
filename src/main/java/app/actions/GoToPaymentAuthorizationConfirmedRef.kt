/*
 * Suspend wrapper that reports payment authorization as confirmed to the booking router held as
 * receiver.
 */
package app.actions

import kotlin.jvm.internal.AdaptedFunctionReference
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

// Exposes the non-suspending router call as a suspend function.
class GoToPaymentAuthorizationConfirmedRef(router: PlaceBookingCoordinatorImpl) :
    AdaptedFunctionReference(
        1,
        router,
        BookingRouter::class.java,
        "goToPaymentAuthorizationConfirmed",
        "goToPaymentAuthorizationConfirmed()V",
        4,
    ),
    suspend () -> Any? {
    /**
     * Arity 1 is the continuation of this suspend wrapper, since the router method takes nothing.
     */
    override suspend fun invoke(): Any? {
        (this.receiver as BookingRouter).goToPaymentAuthorizationConfirmed()
        // No suspension point comes before this, so the call completes at once with Unit.
        return Unit
    }
}
