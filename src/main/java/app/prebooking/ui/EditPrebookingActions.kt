package app.prebooking.ui

import historyprebooking.HistoryEditPrebookingViewModel
import networking.NetworkResult

/** The actions of the history's prebooking edit on its view model. */
class EditPrebookingActions(val viewModel: HistoryEditPrebookingViewModel)

/** Reads the prebooking being edited from the backend into the edit. */
suspend fun EditPrebookingActions.loadEditPrebooking() {
    val id = viewModel.bookingId ?: return
    (viewModel.apiHolder.safeCall { viewModel.apiHolder.api.fetchBooking(id) } as? NetworkResult.Success)?.let { viewModel.booking.postValue(it.value) }
}

/** The history's prebooking edit under the name that [EditPrebookingScreen] reads. */
typealias EditPrebookingViewModel = HistoryEditPrebookingViewModel
