/*
 * Suspend callback calling the delivery host's onPaymentAuthorizationError through DeliveryRouter;
 * whatever it yields is dropped, since invoke returns Unit.
 */
package app.actions

import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class PaymentAuthorizationErrorAdapter(private val host: DeliveryHost) : suspend () -> Unit {
    override suspend fun invoke() {
        (host as DeliveryRouter).onPaymentAuthorizationError()
    }
}
