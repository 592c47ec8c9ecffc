/*
 * Suspend reference to the router's goToDatePicker; arity 3 counts the two nullable dates plus the
 * continuation the compiler adds.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import java.time.ZonedDateTime

class GoToDatePickerRef2(private val host: ElnoViaHost) : FunctionReferenceImpl(3, host, RideTrackingRouter::class.java, "goToDatePicker", "goToDatePicker(Ljava/time/ZonedDateTime;Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (ZonedDateTime?, ZonedDateTime?) -> Any? {
    override suspend fun invoke(p1: ZonedDateTime?, p2: ZonedDateTime?): Any? {
        // Both dates, null included, go through unchanged, and the router's result is returned.
        return (host as RideTrackingRouter).goToDatePicker(p1, p2)
    }
}
