package cancellationreason

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import domain.CancellationReason
import domain.DomainCancellationReasonType
import kotlinx.coroutines.launch
import model.ScreenParams
import selection.ReasonSelection
import state.StateFlowFactory
import tracking.Tracker

/**
 * The typed cancellation reason: the text the passenger types, submitted as the "other" reason; a
 * blank text is not submitted. [goToEndRideDialogRef] cancels the booking with the text and leaves.
 */
abstract class CustomCancellationReasonBaseViewModel(
    application: Application,
    stateFlowFactory: StateFlowFactory,
    private val goToEndRideDialogRef: suspend (String?) -> Unit,
    val tracker: Tracker
) : BaseViewModel(application) {

    /** The booking being cancelled, from the sheet's arguments. */
    var bookingId: String? = null

    val reasonText = stateFlowFactory.create("")

    fun onReasonChanged(text: String) {
        reasonText.value = text
    }

    fun submit() {
        val text = reasonText.value.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            trackCancellationSubmission(CancellationReason(DomainCancellationReasonType.OTHER, text))
            goToEndRideDialogRef(text)
        }
    }

    open suspend fun trackCancellationSubmission(reason: ReasonSelection) {}

    /** The sheet is loaded for [params]. */
    open suspend fun onBeforeLoad(params: ScreenParams) {}

    fun load() {
        viewModelScope.launch { onBeforeLoad(ScreenParams(bookingId)) }
    }
}
