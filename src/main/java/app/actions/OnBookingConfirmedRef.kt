/*
 * Lets a PlaceBookingCoordinatorImpl be called as a suspending function object. Every call goes
 * through the coordinator's BookingRouter methods.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Bound reference to the suspending BookingRouter.onBookingConfirmed; it takes no argument.
 */
class OnBookingConfirmedRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "onBookingConfirmed",
        "onBookingConfirmed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    /**
     * Suspends for as long as onBookingConfirmed does, and returns its result. The cast throws if
     * the coordinator is not a BookingRouter.
     */
    override suspend fun invoke(): Any? = (receiver as BookingRouter).onBookingConfirmed()
}
