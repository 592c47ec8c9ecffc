/*
 * Holds the reason sheet's state and exposes it as LiveData. load fetches the reasons into items
 * on the IO dispatcher, then rebuilds the selectable list. Each selection stores selectedReason
 * and rebuilds the list again. submitStateLiveData turns every posted list into the submit-button
 * state. Subclasses can change loading, tracking and submission through the open suspend hooks.
 */
package cancellationreason

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import domain.CancellationReason
import domain.DomainCancellationReason
import domain.DomainCancellationReasonType
import kt.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ScreenParams
import repository.CancellationReasonsRepository
import result.DomainResult
import selection.ReasonSelection
import selection.SelectableItem
import tracking.CancellationTracker
import tracking.CancellationTrackerImpl

/**
 * Shared logic for the reason list; a chosen non-free-text reason cancels the booking, unless a
 * subclass submits it another way.
 */
abstract class CancellationReasonListViewModel(
    application: Application,
    reasonsRepository: CancellationReasonsRepository,
    tracker: CancellationTrackerImpl,
    val onOtherTextSubmitted: (String?) -> Any?,
    val onDismissRequested: suspend () -> Unit
) : BaseViewModel(application) {

    /**
     * Stays null until a fetch succeeds; while it is null, rebuildItems posts an empty list.
     */
    var items: List<DomainCancellationReason>? = null

    /**
     * Written by ReasonSelectedFunction and compared with each item's type, so at most the row
     * with this type is marked selected.
     */
    var selectedReason: DomainCancellationReasonType? = null

    /**
     * Sent with the reason in submitReason, and handed to onOtherTextSubmitted when the free-text
     * reason is submitted.
     */
    var otherReasonText: String? = null

    /** The booking being cancelled, from the sheet's arguments. */
    var bookingId: String? = null

    private val reasonsRepository: CancellationReasonsRepository = reasonsRepository

    val tracker: CancellationTracker = tracker

    val reasonsLiveData = MutableLiveData<List<SelectableItem<DomainCancellationReasonType>>>()

    /**
     * Re-runs SubmitStateMapper on every list post, so the button's enabled state follows the
     * latest selection.
     */
    val submitStateLiveData = reasonsLiveData.map(SubmitStateMapper(this))

    /** Tracks the chosen reason, then cancels the booking with it. */
    open suspend fun submitReason(reason: DomainCancellationReason) {
        val selection = CancellationReason(reason.type, otherReasonText)
        trackCancellationSubmission(selection)
        // Tracking has already run, but without a bookingId no cancel request is sent.
        bookingId?.let { reasonsRepository.cancelBooking(it, selection) }
    }

    /**
     * Does nothing by default; submitReason calls it before cancelling.
     */
    open suspend fun trackCancellationSubmission(reason: ReasonSelection) {}

    /** The sheet is loaded for [params], before its reasons are fetched. */
    open suspend fun loadScreen(params: ScreenParams) {}

    private suspend fun fetchItems() {
        // On Failure, items keeps its previous value; the list is still rebuilt afterwards.
        when (val result = reasonsRepository.getReasons()) {
            is DomainResult.Success -> items = result.data
            is DomainResult.Failure -> Unit
        }
    }

    /** The list is on screen again. */
    fun onResumed() = refresh()

    override fun requestDismiss() {
        // The dismiss callback runs on the IO dispatcher, not on the main thread.
        viewModelScope.launch(Dispatchers.IO) { onDismissRequested() }
    }

    fun load() {
        // loadScreen finishes before the fetch starts. The completion handler runs after success,
        // failure or cancellation, so the list is always rebuilt.
        viewModelScope.launch(Dispatchers.IO) { loadScreen(ScreenParams(bookingId)); fetchItems() }
            .invokeOnCompletion(LoadErrorHandler(this))
    }

    fun rebuildItems() {
        reasonsLiveData.postValue(
            items?.map {
                SelectableItem(
                    data = it.type,
                    text = when (it.type.ordinal) {
                        0 -> getString(R.string.cancellation_option_wait_time_text)
                        1 -> getString(R.string.cancellation_option_booking_update_text)
                        2 -> getString(R.string.cancellation_option_alternative_option_text)
                        3 -> getString(R.string.cancellation_option_other_text)
                        else -> throw NoWhenBranchMatchedException()
                    },
                    onClick = ReasonSelectedFunction(this),
                    selected = it.type == selectedReason
                )
            }.orEmpty()
        )
    }
}
