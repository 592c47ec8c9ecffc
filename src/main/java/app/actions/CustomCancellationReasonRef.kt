/*
 * Callable that sends an optional cancellation reason, null included, to the host's custom-reason
 * driver-details route.
 */
package app.actions

import passenger.placebooking.ElnoViaHost

class CustomCancellationReasonRef(private val host: ElnoViaHost) : (String?) -> Unit {
    override fun invoke(
        reason: String?
    ) {
        host.goToDriverDetailsCustomCancellationReason(
            reason
        )
    }
}
