/*
 * Builds a delivery request from the current view state and sends it. On success it starts a
 * background sendDeliveryRequest job; on failure it posts a ViewModelStartCoroutine event.
 */
package app.deliveryorder

import androidx.lifecycle.viewModelScope
import common.Event
import delivery.DeliveryRequest
import dialog.ViewModelStartCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.ActionResult

class PrepareAndSendSuspend(
    private val viewModel: DeliveryOrderViewModel,
) {
    suspend operator fun invoke() {
        val vs = viewModel.viewState.value as DeliveryViewState
        // This is null when the name value is null, and that null is still passed to sendRequest.
        val deliveryRequest = vs.name.value?.let { DeliveryRequest(it, vs.orderReference.value) }
        when (val result = viewModel.deliveryRepository.sendRequest(deliveryRequest)) {
            is ActionResult.Success -> if (viewModel.deliveryJob == null) {
                viewModel.deliveryJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.sendDeliveryRequest()
                }
            }
            is ActionResult.Failure -> viewModel.events.postValue(Event(ViewModelStartCoroutine()))
        }
    }
}
