/*
 * Runs the view model's selection use case for one payment method; onCardClicked awaits it, and
 * anything it throws reaches SelectionErrorHandler.
 */
package paymentmethodlist

import kotlinx.coroutines.CoroutineScope
import paymentmodel.PaymentMethod

class PaymentMethodSelectedCoroutine(
    private val viewModel: PaymentMethodListViewModel,
    private val paymentMethod: PaymentMethod
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.selectPaymentMethodUseCase.execute(paymentMethod)
    }
}
