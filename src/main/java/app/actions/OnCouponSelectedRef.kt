package app.actions

import app.booking.offer.OfferViewModelImpl
import b00.Function0
import c00.FunctionReferenceImpl

/**
 * Bound no-argument reference to OfferViewModelImpl.onCouponSelected, held on the view model
 * passed in.
 */
class OnCouponSelectedRef(viewModel: OfferViewModelImpl) :
    FunctionReferenceImpl(
        0,
        viewModel,
        OfferViewModelImpl::class.java,
        "onCouponSelected",
        "onCouponSelected()V"
    ),
    Function0 {

    override fun invoke() = (receiver as OfferViewModelImpl).onCouponSelected()
}
