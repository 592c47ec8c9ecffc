package app.booking4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the location state of the current [booking] on the main dispatcher.
 */
private suspend fun BookingViewModel.onBookingFlowStepChange() = withContext(Dispatchers.Main) {
  // Passes null as the first argument. Main is needed because it may change UI-bound state.
  booking.applyLocationState(null, this@onBookingFlowStepChange)
}

/** The coroutine of [onBookingFlowStepChange], as the sheet's navigation listener launches it. */
class BookingFlowStepChangeCoroutine(private val viewModel: BookingViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onBookingFlowStepChange()
}
