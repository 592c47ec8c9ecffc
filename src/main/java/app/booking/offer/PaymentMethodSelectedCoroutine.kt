/*
 * After a payment method is picked, reloads the vehicle and, if no option is chosen, refetches the
 * current coupon.
 */
package app.booking.offer

import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodSelectedCoroutine(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override suspend fun invoke(scope: CoroutineScope) {
            viewModel.fetchSelectedVehicle()
            // Enabled even when the vehicle fetch failed.
            viewModel.updateBookButton(true)
            if (viewModel.selectedOffer?.id == null) {
                viewModel.fetchCurrentOffer()
            }
        }
}
