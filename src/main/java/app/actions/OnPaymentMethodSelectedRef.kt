/*
 * Starts the view model's payment-method work on the IO dispatcher and returns without waiting for
 * it.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.PaymentErrorHandler
import app.booking.offer.PaymentMethodSelectedCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class OnPaymentMethodSelectedRef(private val viewModel: OfferViewModelImpl) : FunctionReferenceImpl(0, viewModel, OfferViewModelImpl::class.java, "onPaymentMethodSelected", "onPaymentMethodSelected()V", 0), Function0<Any?> {
    /**
     * Tied to viewModelScope, the job is cancelled with the view model; its completion handler
     * runs on any ending and gets null only on success.
     */
    override fun invoke(): Any? {
        // Launch the selection work and attach a handler for its completion
        viewModel.viewModelScope.launch(Dispatchers.IO, block = PaymentMethodSelectedCoroutine(viewModel)).invokeOnCompletion(PaymentErrorHandler(viewModel))
        return Unit
    }
}
