/*
 * Refreshes the offer view model after a date is picked: clears fares, rebuilds rows, then starts
 * date and fleet work.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.DomainOfferProps
import app.booking.offer.fetchDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class OnDateSelectedRef(private val viewModel: OfferViewModelImpl) : FunctionReferenceImpl(0, viewModel, OfferViewModelImpl::class.java, "onDateSelected", "onDateSelected()V", 0), () -> Any? {
    override fun invoke() {
        // Reset the fare on every selected option before the rows are rebuilt
        for (entry in viewModel.selectedOptions.entries) {
            (entry.value as DomainOfferProps).domainFare = null
        }
        viewModel.buildOfferRows()
        // fetchDate runs on the IO dispatcher in the view model's scope, and launch returns at
        // once, so launchFleetJobs starts without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.fetchDate() }
        viewModel.launchFleetJobs()
    }
}
