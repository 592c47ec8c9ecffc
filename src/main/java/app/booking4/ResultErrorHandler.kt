package app.booking4

import app.map.model.MapMarkerModel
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

/** What the sheet is told about loading the pickup's ETA. */
sealed class TipState {
    object LoadFailure : TipState()
}

/** Without an ETA the pickup marker shows its address text, as on a location error; with one it stays. */
class ShowErrorCoroutine(private val viewModel: BookingViewModel) : (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(prev: MapMarkerModel) = if (viewModel.pendingSnapIndex == null) LocationErrorStateReducer(prev) else prev
}
