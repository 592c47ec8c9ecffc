package app.actions

import androidx.activity.e0_2
import c10.b_2
import app.deliveryorder.DeliveryOrderViewModel
import app.deliveryorder.OnPaymentSelectedSuspend
import v20.p0_2

/**
 * Launches the payment-selected task in the view model's scope.
 */
class OnPaymentSelectedAdapter(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        // Returns at once without waiting, and the task runs in the view model's scope.
        b_2.G(e0_2.t(viewModel), p0_2.c, null, OnPaymentSelectedSuspend(viewModel, null), 2)
    }
}
