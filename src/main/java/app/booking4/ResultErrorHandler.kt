package app.booking4

import events.Event

/**
 * The snap index is cleared only when an error object is present; the load failure and error UI
 * are shown even for null.
 */
class ResultErrorHandler(private val viewModel: BookingViewModel) : (Throwable?) -> Unit {
    override fun invoke(input: Throwable?) {
        if (input != null) {
            viewModel.pendingSnapIndex = null
        }
        viewModel.bottomSheetActions.postValue(Event(TipState.LoadFailure))
        viewModel.updateUiState(transform = ShowErrorCoroutine(viewModel))
    }
}
