/*
 * Suspend bound reference forwarding an optional time to the booking router's goToTimePicker,
 * equal to GoToTimePickerRefOne over the same router.
 */
package app.actions

import java.time.ZonedDateTime
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToTimePickerRefTwo(routerRef: PlaceBookingCoordinatorImpl) :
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
        // Suspends until the picker call returns, then passes its result back unchanged.
        return (this.receiver as BookingRouter).goToTimePicker(time)
    }
}
