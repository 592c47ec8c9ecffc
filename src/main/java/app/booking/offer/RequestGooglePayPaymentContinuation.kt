/*
 * Suspending step that turns Google Pay payment data into a stored payment method and, on success,
 * validates the new method before sending the booking request.
 */
package app.booking.offer

import hc.Event
import ln.DataResult
import oq.GenericError

suspend fun requestGooglePayPaymentContinuation(viewModel: OfferViewModelImpl, paymentData: String) {
    val result = viewModel.paymentMethodStore.createPaymentMethod(paymentData)
    if (result is DataResult.DataResultSuccess) {
        viewModel.paymentMethodValidator.validate(result.data)
        viewModel.sendBookingRequest()
    } else if (result is DataResult.DataResultError) {
        viewModel.errorDialogLiveData.postValue(Event(GenericError()))
        val bookButtonState = viewModel.bookButtonLiveData.value
        viewModel.bookButtonLiveData.postValue(bookButtonState?.copy(isLoading = false))
    }
}
