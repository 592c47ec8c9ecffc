package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation

/**
 * Arity 3: the two times plus the continuation of the suspend call.
 */
class GoToDatePickerRef2(private val host: ElnoViaHost) : i_2(3, host, RideTrackingRouter::class.java, "goToDatePicker", "goToDatePicker(Ljava/time/ZonedDateTime;Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val p1 = p1 as ZonedDateTime
        val p2 = p2 as ZonedDateTime
        val p3 = p3 as Continuation<Any?>
        // Argument order is kept: the first time, then the second, then the continuation.
        return (host as RideTrackingRouter).goToDatePicker(p1, p2, p3)
    }
}
