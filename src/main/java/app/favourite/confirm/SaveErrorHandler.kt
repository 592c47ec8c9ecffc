/*
 * Completion handler for the save job. It posts an ErrorState.GENERIC event to messageLiveData
 * whatever cause it receives.
 */
package app.favourite.confirm

import app.liveevent.Event
import com.belronex.passengerapp.presentation.base.ErrorState

class SaveErrorHandler(
    private val viewModel: ConfirmFavouriteViewModel,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        viewModel.messageLiveData.postValue(Event(ErrorState.GENERIC))
    }
}
