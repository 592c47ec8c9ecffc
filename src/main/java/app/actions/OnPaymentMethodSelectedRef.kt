package app.actions

import c00.i_2
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.PaymentErrorHandler
import app.booking.offer.PaymentMethodSelectedCoroutine
import androidx.activity.e0_2
import c10.b_2
import v20.p0_2

/**
 * The handler attached to the launched job runs on its completion, so failures there reach the
 * view model.
 */
class OnPaymentMethodSelectedRef(private val viewModel: OfferViewModelImpl) : i_2(0, viewModel, OfferViewModelImpl::class.java, "onPaymentMethodSelected", "onPaymentMethodSelected()V"), Function0<Any> {
    override fun invoke(): Any {
        // Launch the selection work and attach a handler for its completion
        b_2.G(e0_2.t(viewModel), p0_2.c, null, PaymentMethodSelectedCoroutine(viewModel, null), 2).n(PaymentErrorHandler(viewModel))
        return Unit
    }
}
