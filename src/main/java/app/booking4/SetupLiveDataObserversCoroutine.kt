package app.booking4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * While the activity is started, collects the ViewModel's bottom sheet state and applies each
 * non-null value.
 */
internal suspend fun BookingActivity.setupLiveDataObservers() {
  // Collection stops below STARTED and restarts on return, so the latest state is applied again
  // after the activity comes back.
  repeatOnLifecycle(Lifecycle.State.STARTED)   {
    viewModel.bottomSheetState.collect { pageState ->
      pageState?.run {
        applyPageState(pageState)
      }
    }
  }
}
