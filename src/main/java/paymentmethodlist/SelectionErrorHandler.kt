/*
 * Reports a failed selection, then also ends selection when the view model reports a default
 * payment method.
 */
package paymentmethodlist

class SelectionErrorHandler(private val viewModel: PaymentMethodListViewModel) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.onSelectionError()
        if (viewModel.hasDefaultPaymentMethod()) {
            viewModel.onSelectionDone()
        }
    }

}
