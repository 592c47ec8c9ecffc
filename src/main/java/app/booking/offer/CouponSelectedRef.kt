/*
 * No-argument callback that forwards to the view model's onCouponSelected.
 */
package app.booking.offer

class CouponSelectedRef internal constructor(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.onCouponSelected()
    }
}
