package app.actions

import c00.i_2
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.DomainOfferProps
import app.booking.offer.FetchDateContinuation
import androidx.activity.e0_2
import c10.b_2
import v20.p0_2

/**
 * The fares are cleared before the rows are rebuilt, so no row shows a fare from the old date.
 */
class OnDateSelectedRef(private val viewModel: OfferViewModelImpl) : i_2(0, viewModel, OfferViewModelImpl::class.java, "onDateSelected", "onDateSelected()V"), Function0<Any> {
    override fun invoke(): Any {
        // Reset the fare on every selected option before the rows are rebuilt
        for (entry in viewModel.selectedOptions.entries) {
            (entry.value as DomainOfferProps).domainFare = null
        }
        viewModel.buildOfferRows()
        // The date fetch runs in the view model's scope and starts after the rows exist; fleet
        // jobs launch afterwards.
        b_2.G(e0_2.t(viewModel), p0_2.c, null, FetchDateContinuation(viewModel, null), 2)
        viewModel.launchFleetJobs()
        return Unit
    }
}
