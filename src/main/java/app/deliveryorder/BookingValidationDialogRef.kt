/*
 * Callback that, when invoked, passes BookingValidationErrorDialogShown to trackEvent together
 * with the view model and its error handler.
 */
package app.deliveryorder

import analytics.BookingValidationErrorDialogShown
import com.belronex.passengerapp.presentation.base.trackEvent

class BookingValidationDialogRef(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        trackEvent(viewModel, viewModel.errorHandler, BookingValidationErrorDialogShown)
    }
}
