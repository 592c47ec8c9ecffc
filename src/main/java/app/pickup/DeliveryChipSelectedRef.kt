package app.pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback that starts the delivery chip selection work off the main thread.
 */
class DeliveryChipSelectedRef(private val viewModel: PickupViewModel): () -> Unit {

    override fun invoke() {
        // Runs in the view model scope on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.onDeliveryChipSelected() }
    }
}
