/*
 * Callback that reports the pickup address screen as dismissed, through the host cast to
 * BookingFlowRouter.
 */
package app.actions

import passenger.placebooking.BookingFlowHost
import routers.BookingFlowRouter

@Suppress("FunctionName")
class PickupAddressDismissedHandler(
    private val receiver: BookingFlowHost
) : Function0<Unit> {

    override operator fun invoke() {
        val host: BookingFlowRouter = this.receiver as BookingFlowRouter
        host.onPickupAddressDismissed()
    }
}
