/*
 * Presents the delivery host's onDeliveryAddressDismissed as a no-argument callback, reached by
 * casting the host to DeliveryRouter.
 */
package app.actions

import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class DeliveryAddressDismissedAdapter(private val host: DeliveryHost) : () -> Unit {
    override fun invoke() {
        (host as DeliveryRouter).onDeliveryAddressDismissed()
    }
}
