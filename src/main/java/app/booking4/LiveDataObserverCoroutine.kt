/*
 * Collects the ViewModel's bottom sheet states, applying each non-null one to the activity.
 */
package app.booking4

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

internal suspend fun BookingActivity.LiveDataObserverCoroutine() {

  viewModel.bottomSheetState.collect { pageState ->
    pageState?.run {
      applyPageState(pageState)
    }
  }
}
