/*
 * Callback that runs the view model's stored payment sheet request function.
 */
package app.booking.offer

class RequestPaymentSheetRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        this.viewModel.paymentSheetRequest.invoke()
    }
}
