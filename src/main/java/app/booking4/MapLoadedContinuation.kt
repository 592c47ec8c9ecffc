/*
 * Waits two seconds, sets up the UI from booking state, waits again, then launches start-screen
 * navigation on IO without awaiting it.
 */
package app.booking4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun BookingViewModel.MapLoadedContinuation() {
    delay(2000L)
    setupUiBasedOnCurrentBookingState()
    delay(2000L)
    viewModelScope.launch(Dispatchers.IO) {
        navigateStartScreen()
    }
}
