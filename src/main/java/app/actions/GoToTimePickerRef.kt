/*
 * Calls the booking router's suspend goToTimePicker with a time and an explicit continuation taken
 * from the two untyped arguments.
 */
package app.actions

import c00.i_2
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation

class GoToTimePickerRef(private val coordinator: PlaceBookingCoordinatorImpl) : i_2(2, coordinator, BookingRouter::class.java, "goToTimePicker", "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Unlike a nullable cast, this one throws on null, so the time must be present.
        val time: ZonedDateTime = p1 as ZonedDateTime
        val continuation = p2 as Continuation<Any?>
        return (coordinator as BookingRouter).goToTimePicker(time, continuation)
    }
}
