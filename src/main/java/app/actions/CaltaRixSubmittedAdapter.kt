/*
 * Wraps the offer view model so its onCaltaRixSubmitted can be handed out as a no-argument
 * callback, with no cast needed.
 */
package app.actions

import app.booking.offer.OfferViewModelImpl

/**
 * Adapter forwarding to [OfferViewModelImpl].
 */
class CaltaRixSubmittedAdapter(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.onCaltaRixSubmitted()
    }
}
