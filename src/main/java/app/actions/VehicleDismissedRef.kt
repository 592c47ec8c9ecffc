/*
 * Callable that tells the history host the vehicle screen was dismissed.
 */
package app.actions

import app.routing.HistoryHost

class VehicleDismissedRef(private val host: HistoryHost) : () -> Unit {
    override fun invoke() {
        host.onVehicleDismissed()
    }
}
