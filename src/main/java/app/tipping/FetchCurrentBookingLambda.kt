/*
 * Launches a coroutine in the view model's scope that loads the current booking, converts a
 * success into app.result.DataResultSuccess for applyBookingTipOptions, and sends any error to
 * onCurrentBookingError.
 */
package app.tipping

import androidx.lifecycle.viewModelScope

import booking.getCurrentBooking

import ln.DataResult

import kotlinx.coroutines.launch

internal fun TipPostTripViewModel.fetchCurrentBooking() {
    viewModelScope.launch {
        when (val result = getCurrentBooking()) {
            is DataResult.DataResultSuccess -> applyBookingTipOptions(app.result.DataResultSuccess(result.value))
            is DataResult.DataResultError -> onCurrentBookingError()
        }
    }
}
