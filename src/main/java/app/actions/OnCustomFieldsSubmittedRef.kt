/*
 * Runs the offer view model's steps for submitted custom fields when invoked with no arguments.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.booking.offer.OfferViewModelImpl

class OnCustomFieldsSubmittedRef(private val viewModel: OfferViewModelImpl) : FunctionReferenceImpl(0, viewModel, OfferViewModelImpl::class.java, "onCustomFieldsSubmitted", "onCustomFieldsSubmitted()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        // The fleet update runs before the booking request is sent.
        viewModel.updateSelectedFleet()
        viewModel.sendBookingRequest()
        return Unit
    }
}
