/*
 * Suspend bound reference that opens the booking router's date picker, limited by optional
 * earliest and latest date-times.
 */
package app.actions

import java.time.ZonedDateTime
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Arity 3 counts the two bounds plus the continuation, matching the three-parameter JVM signature.
 */
class GoToDatePickerRef3(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        3,
        routerRef,
        BookingRouter::class.java,
        "goToDatePicker",
        "goToDatePicker(Ljava/time/ZonedDateTime;Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (ZonedDateTime?, ZonedDateTime?) -> Any? {
    override suspend fun invoke(
        minDateTime: ZonedDateTime?,
        maxDateTime: ZonedDateTime?,
    ): Any? {
        // Either bound may be null and is passed as is; the call suspends until the router
        // returns, and that result is returned unchanged.
        return (this.receiver as BookingRouter).goToDatePicker(minDateTime, maxDateTime)
    }
}
