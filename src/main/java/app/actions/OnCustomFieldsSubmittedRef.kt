package app.actions

import c00.i_2
import app.booking.offer.OfferViewModelImpl

/**
 * The fleet is updated before the request is sent, so the request carries the fleet just chosen.
 */
class OnCustomFieldsSubmittedRef(private val viewModel: OfferViewModelImpl) : i_2(0, viewModel, OfferViewModelImpl::class.java, "onCustomFieldsSubmitted", "onCustomFieldsSubmitted()V"), Function0<Any> {
    override fun invoke(): Any {
        viewModel.updateSelectedFleet()
        viewModel.sendBookingRequest()
        return Unit
    }
}
