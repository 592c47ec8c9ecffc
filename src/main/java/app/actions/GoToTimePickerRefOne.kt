/*
 * Suspend bound reference that opens the booking router's time picker seeded with an optional
 * time, and returns the router's result.
 */
package app.actions

import java.time.ZonedDateTime
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Arity 2 is the time argument plus the continuation.
 */
class GoToTimePickerRefOne(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        2,
        routerRef,
        BookingRouter::class.java,
        "goToTimePicker",
        "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (ZonedDateTime?) -> Any? {
    override suspend fun invoke(time: ZonedDateTime?): Any? {
        // A null time is passed through unchanged.
        return (this.receiver as BookingRouter).goToTimePicker(time)
    }
}
