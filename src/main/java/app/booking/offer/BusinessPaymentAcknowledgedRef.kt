package app.booking.offer

import kotlinx.coroutines.launch

class BusinessPaymentAcknowledgedRef internal constructor(private val viewModel: OfferViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Runs on the view model's scope, so confirmation stops when that scope is cancelled.
        androidx.activity.e0_2.t(viewModel).launch(v20.p0_2.c) {
            confirmBusinessPayment(viewModel, it)
        }
    }
}
