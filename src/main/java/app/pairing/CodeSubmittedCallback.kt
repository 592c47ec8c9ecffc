package app.pairing

import androidx.lifecycle.viewModelScope

import com.belronex.passengerapp.presentation.base.PassengerStatus
import com.belronex.passengerapp.presentation.base.trackEvent

import events.Event

import kc.SubmitPairCodeEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A callback to invoke when the code is submitted.
 *
 * @property viewModel The pair pay view model.
 */
internal class CodeSubmittedCallback(
    val viewModel: PairPayViewModel,
) : (String) -> Unit {

    /**
     * Callback to invoke when the code is submitted.
     *
     * @param code The submitted code.
     */
    override fun invoke(code: String) {
        viewModel.run {
            // The code is posted again so the view model holds the submitted value even if the
            // change callback's earlier post has not landed.
            pairCode.postValue(code)
            trackEvent(page, SubmitPairCodeEvent)
            // The old message is cleared and the loading state is set before the request starts,
            // so the screen shows progress instead of a stale error.
            validationStatusMessage.postValue(null)
            isSubmittingCode.postValue(true)
            passengerStatus.postValue(Event(PassengerStatus.LOADING))
            // The submit runs on the IO dispatcher; its callback runs on completion, failure or
            // cancellation.
            viewModelScope.launch(Dispatchers.IO, block = SubmitCodeAction(this))
                .invokeOnCompletion(SubmitCodeCallback(this))
        }
    }
}
