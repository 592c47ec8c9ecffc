package app.pickup

import banner.BannerState
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

/**
 * Bridges bottom-sheet banners into the host fragment's PickupViewModel banner LiveData.
 */
class PickupStateForwarder(
    private val host: PickupAddressFragment,
) : Function1<BannerState?, Unit> {
    /**
     * postValue lets a banner arrive from any thread; consecutive posts before the main thread
     * runs may collapse to the last one.
     */
    override fun invoke(state: BannerState?) {
        host.pickupViewModel.bannerStateLiveData.postValue(state)
    }
}
