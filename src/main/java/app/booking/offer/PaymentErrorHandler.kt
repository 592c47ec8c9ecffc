/*
 * Ignores the throwable, null or not, and just clears the shown error dialog.
 */
package app.booking.offer

internal class PaymentErrorHandler(viewModel: OfferViewModelImpl) : (Throwable?) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke(it: Throwable?) {
        viewModel.onDismissError()
    }
}
