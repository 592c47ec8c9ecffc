/*
 * Posts a delivery banner built from the given chip, with a PartnerDeliveryChipAction click
 * handler; postValue lets this run off the main thread.
 */
package app.pickup

import app.event.AppState
import banner.BannerState
import banner.Chip as BannerAction

class PostVehicleListError(
    private val viewModel: PickupViewModel,
    private val bannerAction: BannerAction,
    private val onResult: AppState
): () -> Unit {

    override fun invoke() {
        viewModel.deliveryBannerLiveData.postValue(
            BannerState(
                bannerAction,
                onClick = PartnerDeliveryChipAction(viewModel, onResult)
            )
        )
    }
}
