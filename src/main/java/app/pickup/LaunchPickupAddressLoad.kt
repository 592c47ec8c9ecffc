package app.pickup

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback that starts loading the pickup address state in the background whenever it is invoked.
 */
class LaunchPickupAddressLoad(
    private val mainBottomSheetState: PickupAddressViewModel
): () -> Unit {

    override fun invoke() {
        // Starts the load coroutine in the view model scope on the main dispatcher.
        mainBottomSheetState.viewModelScope.launch(Dispatchers.Main) { mainBottomSheetState.loadPickupAddress(false) }
    }
}
