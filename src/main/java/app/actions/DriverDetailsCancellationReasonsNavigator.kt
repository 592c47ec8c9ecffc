/*
 * Suspending callback that asks the host, cast to RideTrackingRouter, for driver-details
 * cancellation reasons and returns that call's result.
 */
package app.actions

import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

@Suppress("FunctionName")
class DriverDetailsCancellationReasonsNavigator(
    private val receiver: ElnoViaHost
) : suspend (String) -> Any? {

    override suspend operator fun invoke(reason: String): Any? {
        val host: RideTrackingRouter = this.receiver as RideTrackingRouter
        return host.goToDriverDetailsCancellationReasons(reason)
    }
}
