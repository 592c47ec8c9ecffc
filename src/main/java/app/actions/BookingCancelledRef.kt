package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import kotlin.coroutines.Continuation

/**
 * Arity 2 is the nullable string plus the continuation, and both of them reach the
 * router.
 */
class BookingCancelledRef(private val host: ElnoViaHost) : i_2(2, host, RideTrackingRouter::class.java, "bookingCancelled", "bookingCancelled(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Only cast here; a null string passes the nullable cast.
        val p1 = p1 as String?
        val p2 = p2 as Continuation<Any?>
        // The string argument and the continuation are both passed on
        return (host as RideTrackingRouter).bookingCancelled(p1, p2)
    }
}
