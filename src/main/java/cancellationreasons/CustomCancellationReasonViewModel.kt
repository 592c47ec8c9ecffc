package cancellationreasons

import android.app.Application
import app.flow.StateFlowFactory
import booking.RefreshBookingUseCase
import cancellationreason.CustomCancellationReasonBaseViewModel
import model.CancellationReason
import selection.ReasonSelection
import tracking.Tracker

/**
 * The typed-reason sheet that hands its reason on ([performAction]) instead of cancelling itself;
 * [goToRef] then leaves the sheet's flow.
 */
abstract class CustomCancellationReasonViewModel(
    application: Application,
    val refreshBookingUseCase: RefreshBookingUseCase,
    goToRef: suspend () -> Any?,
    tracker: Tracker,
) : CustomCancellationReasonBaseViewModel(application, StateFlowFactory, { goToRef() }, tracker) {

    abstract suspend fun performAction(action: CancellationReason)

    /** The typed reason, once submitted, is handed on before the flow is left. */
    override suspend fun trackCancellationSubmission(reason: ReasonSelection) =
        performAction(CancellationReason(reason.reasonCode, reason.comment))
}
