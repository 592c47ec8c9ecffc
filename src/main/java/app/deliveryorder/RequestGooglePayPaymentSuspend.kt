/*
 * Exchanges the token for a Google Pay payment method. On success the method is submitted before a
 * delivery is requested; on error a ViewModelStartCoroutine event is posted.
 */
package app.deliveryorder

import common.Event
import dialog.ViewModelStartCoroutine
import payment.GooglePayPaymentMethod
import ln.DataResult

class RequestGooglePayPaymentSuspend(
    private val viewModel: DeliveryOrderViewModel,
    private val token: String,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.googlePayRepository.getPaymentMethod(token)) {
            is DataResult.DataResultSuccess -> {
                // The cast throws if the repository returns data of a different type.
                viewModel.paymentSubmitter.submit(result.data as GooglePayPaymentMethod)
                viewModel.requestDelivery()
            }
            is DataResult.DataResultError ->
                viewModel.events.postValue(Event(ViewModelStartCoroutine()))
        }
    }
}
