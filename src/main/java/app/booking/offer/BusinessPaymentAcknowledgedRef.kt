/*
 * Boolean callback that launches confirmBusinessPayment with the received flag on the view model's
 * scope using the IO dispatcher. It returns at once without waiting for that work.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BusinessPaymentAcknowledgedRef internal constructor(private val viewModel: OfferViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            confirmBusinessPayment(viewModel, it)
        }
    }
}
