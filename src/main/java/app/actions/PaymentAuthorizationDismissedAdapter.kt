/*
 * Suspend callback that runs the delivery host's onPaymentAuthorizationDismissed through
 * DeliveryRouter and returns its result as Any?.
 */
package app.actions

import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class PaymentAuthorizationDismissedAdapter(private val host: DeliveryHost) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (host as DeliveryRouter).onPaymentAuthorizationDismissed()
    }
}
