package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation

/**
 * Ride-tracking version of the time picker; arity 2 includes the continuation.
 */
class GoToTimePickerAltRef(private val host: ElnoViaHost) : i_2(2, host, RideTrackingRouter::class.java, "goToTimePicker", "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val p1 = p1 as ZonedDateTime
        val p2 = p2 as Continuation<Any?>
        return (host as RideTrackingRouter).goToTimePicker(p1, p2)
    }
}
