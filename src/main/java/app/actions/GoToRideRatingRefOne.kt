/*
 * Zero-argument bound reference that opens ride rating through the host's RideTrackingRouter; the
 * cast throws for any other host.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToRideRatingRefOne(router: ElnoViaHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideTrackingRouter::class.java,
        "goToRideRating",
        "goToRideRating()V",
        0,
    ),
    () -> Any? {
    override fun invoke() {
        (this.receiver as RideTrackingRouter).goToRideRating()
    }
}
