/*
 * Marks the partner fleet as acknowledged, then asks the view model to refresh its fleet message.
 */
package app.booking.offer

class DismissNetworkingBannerRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        this.viewModel.partnerFleetAcknowledged = true
        this.viewModel.updateFleetMessage()
    }
}
