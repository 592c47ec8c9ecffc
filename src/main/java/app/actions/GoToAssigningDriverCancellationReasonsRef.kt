/*
 * Adapts goToAssigningDriverCancellationReasons, which takes one String, to a two-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.AdaptedFunctionReference
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter

class GoToAssigningDriverCancellationReasonsRef(private val host: ElnoViaHost) : AdaptedFunctionReference(2, host, RideTrackingRouter::class.java, "goToAssigningDriverCancellationReasons", "goToAssigningDriverCancellationReasons(Ljava/lang/String;)V", 4), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // A null or non-String first argument makes this cast throw; the second argument is never
        // read.
        val bookingId = p1 as String
        (host as RideTrackingRouter).goToAssigningDriverCancellationReasons(bookingId)
        return Unit
    }
}
