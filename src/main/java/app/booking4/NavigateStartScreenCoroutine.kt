package app.booking4

import booking.isInProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unless the driver search check returns true, loads the bookings and navigates to the last
 * created active booking when there is one, otherwise to the post trip tip. The loaded bookings
 * are then passed to [updateStopsLabel].
 */
internal suspend fun BookingViewModel.navigateToStartScreenBasedOnConditions() {
  // While a driver search is running, nothing loads and nothing navigates.
  if (driverSearchController.isSearching()) return
  else {
    // The bookings are loaded off the main thread. Navigation then switches back to Main.
    val bookings = withContext(Dispatchers.IO) {
      getBookingsInProgressChecked()
    }
    // A null list counts as having no active bookings, so the tip post trip path runs.
    val hasActiveBookings = bookings?.any { it.isInProgress() } ?: false
    if(hasActiveBookings) {
      withContext(Dispatchers.Main) {
        navigateToLastCreatedActiveBooking(bookings)
      }
    } else {
      withContext(Dispatchers.Main) {
        navigateTipPostTripIfNeeded()
      }
    }

    // The stops label is only updated after navigation, and it is skipped when the bookings are
    // null.
    bookings?.run {
      updateStopsLabel(this@run)
    }
  }
}
