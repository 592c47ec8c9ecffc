/*
 * Suspend callback that also runs onPaymentAuthorizationDismissed on the delivery host via
 * DeliveryRouter, returning the router's result as Any?.
 */
package app.actions

import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class PaymentAuthorizationDismissedSecondAdapter(private val host: DeliveryHost) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (host as DeliveryRouter).onPaymentAuthorizationDismissed()
    }
}
