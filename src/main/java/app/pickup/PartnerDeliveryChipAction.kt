/*
 * Chip click callback that reads the partner name and runs the partner delivery continuation on an
 * IO coroutine in the view model's scope.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event.AppState

class PartnerDeliveryChipAction(
    private val viewModel: PickupViewModel,
    private val appState: AppState,
) : Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException unless the state is PartnerDelivery.
        val partnerName = (appState as AppState.PartnerDelivery).urlConfig.partnerName
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            onPartnerDeliveryChipSelectedContinuation(viewModel, partnerName)
        }
    }
}
