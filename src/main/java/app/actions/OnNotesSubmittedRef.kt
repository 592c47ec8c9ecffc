/*
 * Zero-argument bound reference that tells the given OfferViewModelImpl the driver notes were
 * submitted.
 */
package app.actions

import app.booking.offer.OfferViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class OnNotesSubmittedRef(viewModel: OfferViewModelImpl) :
    FunctionReferenceImpl(
        0,
        viewModel,
        OfferViewModelImpl::class.java,
        "onNotesSubmitted",
        "onNotesSubmitted()V",
        0,
    ),
    () -> Any? {
    /**
     * Passes back onNotesSubmitted's result, which is Unit.
     */
    override fun invoke(): Any? = (this.receiver as OfferViewModelImpl).onNotesSubmitted()
}
