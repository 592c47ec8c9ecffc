/*
 * Forwards the given DomainCard to the delivery host's goToCreditCardActions via DeliveryRouter;
 * the cast throws ClassCastException if the host lacks that interface.
 */
package app.actions

import com.belronex.core.domain.model.payment.DomainCard
import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class GoToCreditCardActionsDeliveryAdapter(private val host: DeliveryHost) : (DomainCard) -> Unit {
    override fun invoke(card: DomainCard) {
        (host as DeliveryRouter).goToCreditCardActions(card)
    }
}
