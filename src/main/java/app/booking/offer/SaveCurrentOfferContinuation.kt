/*
 * Suspending step that saves the selected vehicle option to the session repository. On success it
 * records that option's id as the selected vehicle id; on error it posts a generic error event.
 */
package app.booking.offer

import hc.Event
import ln.DataResultStatus as OperationResult
import oq.GenericError

suspend fun saveCurrentOfferContinuation(viewModel: OfferViewModelImpl) {
    val result = viewModel.sessionRepository.saveOffer(viewModel.selectedVehicleOption)
    if (result is OperationResult.Success) {
        // A null option gives a null id.
        viewModel.selectedVehicleId = viewModel.selectedVehicleOption?.id
    } else if (result is OperationResult.Error) {
        viewModel.errorEvent.postValue(Event(GenericError()))
    }
}
