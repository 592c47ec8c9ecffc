/*
 * Drives the driver-details cancellation reason list by reusing CancellationReasonListViewModel
 * and overriding its submission and refresh hooks. Both hooks ask fetchCurrentBookingStatus for
 * the booking's status from the status repository. PICKING_UP and DROPPING_OFF each lead to a
 * different event passed to eventBus.emit, and any other status, or no status, emits nothing.
 */
package app.booking.cancellation

import analytics.DefaultProfileRefreshSource
import analytics.ProfileRefreshSource
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.actions.CustomCancellationReasonRef
import app.actions.EndRef
import cancellationreason.CancellationReasonListViewModel
import com.belronex.passengerapp.presentation.base.emit
import events.DropoffRefreshAction
import events.DroppingOffSubmission
import events.PickupRefreshAction
import events.TipState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reasons.ReasonsRepository
import repository.BookingStatusRepository
import repository.DefaultBookingStatusRepository
import result.RepositoryResult
import selection.ReasonSelection
import status.BookingStatus
import tracking.Tracker

class DriverDetailsCancellationReasonListViewModel(
    application: Application,
    endRef: EndRef,
    reasonsRepository: ReasonsRepository,
    customReasonRef: CustomCancellationReasonRef,
    bookingStatusRepository: DefaultBookingStatusRepository,
    eventBus: DefaultProfileRefreshSource,
    tracker: Tracker
) : CancellationReasonListViewModel(
    application,
    reasonsRepository,
    tracker,
    customReasonRef,
    endRef
) {

    /**
     * Stored as the BookingStatusRepository interface, although the constructor takes the default
     * implementation.
     */
    val bookingStatusRepository: BookingStatusRepository = bookingStatusRepository
    val eventBus: ProfileRefreshSource = eventBus

    /**
     * Each when branch calls fetchCurrentBookingStatus again. So when the first fetch is not
     * PICKING_UP, a second repository fetch decides whether DROPPING_OFF applies.
     */
    override suspend fun trackCancellationSubmission(reason: ReasonSelection) {
        when {
            fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventBus.emit(TipState(reason))
            fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventBus.emit(DroppingOffSubmission(reason))
            else -> {} // Do nothing
        }
    }

    /**
     * Returns at once: the status lookup and emit run in viewModelScope on Dispatchers.IO, so the
     * repository fetch stays off the caller's thread and ends with the view model.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            when {
                fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventBus.emit(PickupRefreshAction)
                fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventBus.emit(DropoffRefreshAction)
                else -> { /* Do nothing */ }
            }
        }
    }

    /**
     * Loading and Error both give null. Null matches neither status branch above, so callers emit
     * nothing until a Success arrives.
     */
    suspend fun fetchCurrentBookingStatus(): BookingStatus? {
        val response = bookingStatusRepository.fetch()
        return when (response) {
            is RepositoryResult.Loading, is RepositoryResult.Error -> null
            is RepositoryResult.Success -> response.value.status
        }
    }
}
