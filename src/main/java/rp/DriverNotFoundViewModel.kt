/*
 * Backs the driver-not-found page: it hands the booking's sources and step update to
 * RideTrackingViewModel and keeps two suspend actions of its own, which the page's buttons reach
 * through reschedule and end.
 */
package rp

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import assigning.RideTrackingViewModel
import kotlinx.coroutines.launch
import lf.BookingLocal

/** No driver was found for the booking: the passenger books it again for later ([reschedule]) or ends it ([end]). */
class DriverNotFoundViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    bookingLocal: BookingLocal,
    bookingRepository: repository.BookingRepository,
    updateStep: suspend () -> Any?,
    private val confirmRescheduling: suspend () -> Any?,
    private val endRide: suspend () -> Any?,
) : RideTrackingViewModel(application, fetchAndUpdateCurrentBookingAsyncUseCase, fetchAndUpdateCurrentBookingSyncUseCase, bookingLocal, bookingRepository, updateStep) {

    fun reschedule() {
        // Launched in viewModelScope, so the click returns at once and the call is cancelled if
        // the view model is cleared; whatever confirmRescheduling returns is dropped.
        viewModelScope.launch { confirmRescheduling() }
    }

    fun end() {
        viewModelScope.launch { endRide() }
    }
}
