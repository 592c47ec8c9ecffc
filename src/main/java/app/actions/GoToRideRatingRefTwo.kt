/*
 * Suspend wrapper that opens ride rating on the host's RideTrackingRouter.
 */
package app.actions

import kotlin.jvm.internal.AdaptedFunctionReference
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

// Exposes the non-suspending router call as a suspend function.
class GoToRideRatingRefTwo(router: ElnoViaHost) :
    AdaptedFunctionReference(
        1,
        router,
        RideTrackingRouter::class.java,
        "goToRideRating",
        "goToRideRating()V",
        4,
    ),
    suspend () -> Any? {
    /**
     * Arity 1 counts only the continuation; the body never actually suspends.
     */
    override suspend fun invoke(): Any? {
        (this.receiver as RideTrackingRouter).goToRideRating()
        // Unit stands in for the router call's missing value.
        return Unit
    }
}
