/*
 * Wraps a ViewModel as a no-argument callback that reports a map move start.
 */
package app.booking4

import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * Reference to [BookingViewModel.notifyMapMoveStarted], invoked with `true`.
 */
internal class MapMoveStartedReference(private val viewModel: BaseViewModel) : () -> Unit {
  /**
   * Requires a BookingViewModel; any other type makes the cast throw.
   */
  override fun invoke() {
    (viewModel as BookingViewModel).notifyMapMoveStarted(true)
  }
}
