/*
 * Forwards the given DomainCard to the trip host's goToCreditCardActions, so that step can be
 * supplied as a one-argument callback.
 */
package app.actions

import com.belronex.core.domain.model.payment.DomainCard
import placebooking.TripHost
import routing.TripRouter

/**
 * Adapter forwarding to [TripRouter].
 */
class GoToCreditCardActionsAdapter(private val host: TripHost) : (DomainCard) -> Unit {
    override fun invoke(card: DomainCard) {
        (host as TripRouter).goToCreditCardActions(card)
    }
}
