/*
 * Suspend reference to the router's goToTimePicker; arity 2 is the nullable time plus the
 * continuation.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import java.time.ZonedDateTime

class GoToTimePickerAltRef(private val host: ElnoViaHost) : FunctionReferenceImpl(2, host, RideTrackingRouter::class.java, "goToTimePicker", "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (ZonedDateTime?) -> Any? {
    override suspend fun invoke(p1: ZonedDateTime?): Any? {
        // A null time is passed on unchanged and the router's result is returned.
        return (host as RideTrackingRouter).goToTimePicker(p1)
    }
}
