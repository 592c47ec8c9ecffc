package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

/**
 * Callback that starts loading the pickup address state in the background whenever it is invoked.
 */
class LaunchPickupAddressLoad(
    private val mainBottomSheetState: PickupAddressViewModel
): () -> Unit {

    override fun invoke() {
        // Starts the load coroutine in the view model scope on the main dispatcher.
        c10.b_2.G(
            androidx.activity.e0_2.t(mainBottomSheetState),
            a30.r_2.a,
            null,
            LaunchPickupAddressLoadCoroutine(mainBottomSheetState),
            2
        )
    }
}
