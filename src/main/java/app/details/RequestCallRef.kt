/*
 * Call-driver action: it first records the tap event through the view model's analytics, then asks
 * the view model to call the driver.
 */
package app.details

import com.belronex.passengerapp.presentation.base.launchTrackEvent
import events.CallDriverTappedEvent

class RequestCallRef(private val viewModel: DriverDetailsViewModel) : () -> Unit {
    override fun invoke() {
        launchTrackEvent(viewModel, viewModel.analytics, CallDriverTappedEvent)
        viewModel.callDriver()
    }
}
