/*
 * Suspending step that reads the cash-allowed flag and either posts the native pay dialog event or
 * goes straight to requesting the on-load dialogs.
 */
package app.booking.offer

import hc.Event
import result.DataResult
import oq.BookingRequestDialog

suspend fun requestNativePayDialogContinuation(viewModel: OfferViewModelImpl) {
    val result = viewModel.cashAllowedFlow.get()
    // An error while reading the flag counts as false, so no dialog is shown.
    val showDialog: Boolean = when (result) {
        is DataResult.Success -> result.value
        is DataResult.Error -> false
    }
    if (showDialog) {
        viewModel.nativePayDialogEvent.postValue(Event(BookingRequestDialog(
                NativePayDialogAcceptedRef(viewModel),
                NativePayDialogDismissedRef(viewModel),
                NativePayDialogShownRef(viewModel),
                NativePayDialogDismissedRefDuplicate(viewModel),
                RequestOnLoadDialogsRef(viewModel))))
        // Stores true in the flag after the dialog event is posted.
        viewModel.cashAllowedFlow.set(true)
    } else {
        viewModel.requestOnLoadDialogs()
    }
}
