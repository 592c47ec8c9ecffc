/*
 * Drives the driver-details custom cancellation reason screen on top of
 * CustomCancellationReasonBaseViewModel. Its submission and refresh hooks look up the booking
 * status through fetchCurrentBookingStatus. PICKING_UP and DROPPING_OFF choose which event goes to
 * eventBus.emit, and any other result emits nothing. Refresh uses the custom pickup and dropoff
 * refresh events.
 */
package app.booking.cancellation

import analytics.DefaultProfileRefreshSource
import analytics.ProfileRefreshSource
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.actions.EndRefC
import cancellationreason.CustomCancellationReasonBaseViewModel
import com.belronex.passengerapp.presentation.base.emit
import events.CustomDropoffRefreshAction
import events.CustomPickupRefreshAction
import events.DroppingOffSubmission
import events.TipState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.BookingStatusRepository
import repository.DefaultBookingStatusRepository
import result.RepositoryResult
import selection.ReasonSelection
import state.StateFlowFactory
import status.BookingStatus
import tracking.Tracker

class DriverDetailsCustomCancellationReasonViewModel(
    application: Application,
    endRef: EndRefC,
    stateFlowFactory: StateFlowFactory,
    bookingStatusRepository: DefaultBookingStatusRepository,
    eventBus: DefaultProfileRefreshSource,
    tracker: Tracker
) : CustomCancellationReasonBaseViewModel(
    application,
    stateFlowFactory,
    endRef,
    tracker
) {

    val bookingStatusRepository: BookingStatusRepository = bookingStatusRepository
    /**
     * Stored as the ProfileRefreshSource interface, although the constructor takes the default
     * implementation.
     */
    val eventBus: ProfileRefreshSource = eventBus

    /**
     * Each when branch calls fetchCurrentBookingStatus again. So a status other than PICKING_UP
     * causes a second fetch before DROPPING_OFF is checked.
     */
    override suspend fun trackCancellationSubmission(reason: ReasonSelection) {
        when {
            fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventBus.emit(TipState(reason))
            fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventBus.emit(DroppingOffSubmission(reason))
            else -> {} // Do nothing
        }
    }

    override fun refresh() {
        // Runs on Dispatchers.IO inside viewModelScope, so refresh returns immediately and the
        // work stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            when {
                fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventBus.emit(CustomPickupRefreshAction)
                fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventBus.emit(CustomDropoffRefreshAction)
                else -> { /* Do nothing */ }
            }
        }
    }

    /**
     * Loading and Error map to null, so no event fires until the repository returns Success.
     */
    suspend fun fetchCurrentBookingStatus(): BookingStatus? {
        val response = bookingStatusRepository.fetch()
        return when (response) {
            is RepositoryResult.Loading, is RepositoryResult.Error -> null
            is RepositoryResult.Success -> response.value.status
        }
    }
}
