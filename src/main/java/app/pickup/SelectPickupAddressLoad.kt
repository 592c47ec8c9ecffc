/*
 * Starts the partner delivery chip flow for the URL carried by the given app state.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import app.event.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPickupAddressLoad(
    private val viewModel: PickupViewModel,
    private val addressSelection: AppState
): () -> Unit {

    override fun invoke() {
        // Precondition: addressSelection must be AppState.PartnerDelivery, or the cast throws
        // ClassCastException before anything is launched.
        val url = (addressSelection as AppState.PartnerDelivery).urlConfig.url
        // Runs in the view model scope on the IO dispatcher.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = PartnerDeliveryChipSelectedCoroutine(viewModel, url),
        )
    }
}
