/*
 * Checks the chosen vehicle option with the booking validator, then either refreshes the selected
 * fleet or posts an offer error dialog. The refresh hops to Dispatchers.Main, where the view
 * model's other fleet updates run.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import errors.OfferError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import liveevent.Event
import results.Result

internal class OnOfferSelectedCoroutine(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override suspend fun invoke(scope: CoroutineScope) {
        // Validation always comes first, so a rejected option never rebuilds the fleet.
        when (viewModel.bookingValidator.validate(viewModel.selectedOffer)) {
            is Result.Success -> { viewModel.viewModelScope.launch(Dispatchers.Main, block = OfferSelectedRefresh(viewModel)) }
            is Result.Failure -> viewModel.offerErrorLiveData.postValue(Event(OfferError()))
        }
    }

    /**
     * Wraps selectedOfferRefresh so it can be passed as a launch block.
     */
    internal class OfferSelectedRefresh(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.selectedOfferRefresh()
        }
    }
}
