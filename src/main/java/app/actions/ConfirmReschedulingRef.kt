package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter

/**
 * Declared with arity 1 for a suspend signature, yet the continuation is not forwarded.
 */
class ConfirmReschedulingRef(private val host: ElnoViaHost) : i_2(1, host, RideTrackingRouter::class.java, "confirmReschedulingForDriverNotFoundBooking", "confirmReschedulingForDriverNotFoundBooking(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // The continuation argument is not passed on
        return (host as RideTrackingRouter).confirmReschedulingForDriverNotFoundBooking()
    }
}
