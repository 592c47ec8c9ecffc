/*
 * Zero-argument callback that tracks ShowDialogEvent via trackEvent, using the view model's error
 * handler.
 */
package app.deliveryorder

import analytics.ShowDialogEvent
import com.belronex.passengerapp.presentation.base.trackEvent

class ShowDialogLambdaCopy(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        trackEvent(viewModel, viewModel.errorHandler, ShowDialogEvent)
    }
}
