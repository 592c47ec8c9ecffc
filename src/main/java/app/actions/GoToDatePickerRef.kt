/*
 * Binds BookingRouter's suspending goToDatePicker on a PlaceBookingCoordinatorImpl as a
 * three-argument function: two ZonedDateTime values, then the continuation.
 */
package app.actions

import b00.Function3
import c00.FunctionReferenceImpl
import java.time.ZonedDateTime
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter
import sz.Continuation

class GoToDatePickerRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        3,
        router,
        BookingRouter::class.java,
        "goToDatePicker",
        "goToDatePicker(Ljava/time/ZonedDateTime;Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function3 {

    /**
     * Arguments are cast in order. A null or wrongly typed value throws before the router runs,
     * and goToDatePicker's result is returned as is.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?) =
        (receiver as BookingRouter).goToDatePicker(o1 as ZonedDateTime, o2 as ZonedDateTime, o3 as Continuation<*>)
}
