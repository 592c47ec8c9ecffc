/*
 * Runs when the coupon row is tapped: reports the click through emitScopedError, then opens the
 * coupon list via couponsSelectedAction.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.emitScopedError
import events.CouponsClickedEvent

internal class CouponsClickHandler(viewModel: OfferViewModelImpl) : () -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke() {
        viewModel.emitScopedError(viewModel.analytics, CouponsClickedEvent)
        viewModel.couponsSelectedAction()
    }
}
