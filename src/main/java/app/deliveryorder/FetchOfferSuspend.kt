/*
 * Starts an offer fetch for the delivery order and returns its Job at once, while the repository
 * call runs in the view model's scope on the IO dispatcher. A success reloads offers and sets
 * state 0. An unavailable offer posts an action dialog whose callback tracks
 * OfferUnavailableEvent. A failure is logged and posts an error dialog whose two callbacks both
 * route to onErrorDismissed.
 */
package app.deliveryorder

import analytics.OfferUnavailableEvent
import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.base.trackEvent
import common.Event
import dialog.ActionDialog
import dialog.ErrorDialog
import helpers.AccessibilityTextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import offers.OfferResult

class FetchOfferSuspend(
    private val viewModel: DeliveryOrderViewModel,
) {
    suspend operator fun invoke(origin: DomainAddress, destination: DomainAddress): Job {
        // State 2 is set before the launch, so it holds while the fetch runs.
        viewModel.updateState(2)
        return viewModel.viewModelScope.launch(Dispatchers.IO) {
            when (val result = viewModel.offerRepository.fetchOffer()) {
                is OfferResult.Success -> {
                    // Offers are reloaded before the state returns to 0.
                    viewModel.loadOffers(true)
                    viewModel.updateState(0)
                }
                is OfferResult.Unavailable -> viewModel.events.postValue(
                    Event(ActionDialog({ trackEvent(viewModel, viewModel.errorHandler, OfferUnavailableEvent) }))
                )
                is OfferResult.Failure -> {
                    AppLog.error(AccessibilityTextHelper.logTag(this), "Error fetching offer")
                    viewModel.events.postValue(
                        Event(ErrorDialog(viewModel::onErrorDismissed, viewModel::onErrorDismissed))
                    )
                }
            }
        }
    }
}
