/*
 * Checks map coverage at a coordinate and updates booking state. With coverage, it clears any
 * pending snap and fetches the ETA in a background job; without coverage, it reports
 * out-of-coverage.
 */
package app.booking4

import androidx.lifecycle.viewModelScope
import app.event.Event
import location.LocationEvent
import results.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun BookingViewModel.fetchCoverageForCoordinates(lat: Double, long: Double, isSilent: Boolean) {
    // A repository error counts as no coverage.
    val hasCoverage = when (val result = vehicleRepository.checkCoverage(lat, long)) {
        is DataResult.Success -> result.value
        is DataResult.Error -> false
    }
    if (hasCoverage) {
        if (!isSilent) {
            bookingStatus.postValue(Event(LocationEvent.Reset))
        }
        pendingSnapIndex = null
        updateUiState(update = LocationErrorDismissReducer)

        // The job is kept in fetchEtaJob, and ResultErrorHandler runs when it ends.
        viewModelScope.launch(Dispatchers.IO) {
            fetchEtaForCoordinates(lat, long)
        }.also { fetchEtaJob = it }.invokeOnCompletion(ResultErrorHandler(this@fetchCoverageForCoordinates))
    } else {
        bookingStatus.postValue(Event(LocationEvent.OutOfCoverage))
        updateUiState(update = FetchErrorHandlerState(this@fetchCoverageForCoordinates))
    }
}
