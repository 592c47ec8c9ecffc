package prebookingcancellation

import analytics.DefaultProfileRefreshSource
import android.app.Application
import app.actions.CancellationReasonsBackRef2
import cancellationreason.CustomCancellationReasonBaseViewModel
import state.StateFlowFactory
import tracking.Tracker

/** An upcoming prebooking's typed reason (the history's sheet): the history host cancels it with the text. */
class PrebookingCustomCancellationReasonViewModel(
    application: Application,
    backRef: CancellationReasonsBackRef2,
    stateFlowFactory: StateFlowFactory,
    @Suppress("UNUSED_PARAMETER") eventBus: DefaultProfileRefreshSource,
    tracker: Tracker,
) : CustomCancellationReasonBaseViewModel(application, stateFlowFactory, backRef, tracker)
