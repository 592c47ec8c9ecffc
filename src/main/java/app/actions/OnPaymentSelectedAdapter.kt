/*
 * Starts the payment-selected work off the calling thread and returns at once.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.deliveryorder.DeliveryOrderViewModel
import app.deliveryorder.OnPaymentSelectedSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the payment-selected task in the view model's scope.
 */
class OnPaymentSelectedAdapter(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a fresh OnPaymentSelectedSuspend on each call and invokes it on Dispatchers.IO
        // within viewModelScope, so the work is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { OnPaymentSelectedSuspend(viewModel)() }
    }
}
