/*
 * Callable that tells the delivery host its address screen was dismissed.
 */
package app.actions

import app.routing.DeliveryHost

class DeliveryAddressDismissedRef(private val host: DeliveryHost) : () -> Unit {
    override fun invoke() {
        host.onDeliveryAddressDismissed()
    }
}
