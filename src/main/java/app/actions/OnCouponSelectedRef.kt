/*
 * Binds onCouponSelected on an OfferViewModelImpl as a no-argument function.
 */
package app.actions

import app.booking.offer.OfferViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class OnCouponSelectedRef(viewModel: OfferViewModelImpl) :
    FunctionReferenceImpl(
        0,
        viewModel,
        OfferViewModelImpl::class.java,
        "onCouponSelected",
        "onCouponSelected()V",
        0,
    ),
    () -> Any? {

    /**
     * Each call forwards to the same bound view model and returns onCouponSelected's result.
     */
    override fun invoke() = (receiver as OfferViewModelImpl).onCouponSelected()
}
