/*
 * Custom cancellation reason view model that hands its state flow factory, end-ride callback and
 * tracker to CustomCancellationReasonViewModel and logs screen analytics through a separate store.
 * Before loading, it tracks an event built from the screen params. Each refresh tracks
 * CustomReasonScreenEvent in a background coroutine.
 */
package booking.cancellationreasons.assigningdriver

import analytics.AnalyticsTracker
import analytics.DefaultAnalyticsTracker
import android.app.Application
import androidx.lifecycle.viewModelScope
import cancellation.CustomCancellationReasonViewModel
import cancellationanalytics.CustomReasonScreenEvent
import cancellationanalytics.ReasonScreenLoadedEvent
import com.belronex.passengerapp.presentation.base.track
import flow.StateFlowFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ScreenParams
import navigation.CustomReasonEndRideRef
import tracking.Tracker

class AssigningDriverCustomCancellationReasonViewModel(
    application: Application,
    endRideRefTwo: CustomReasonEndRideRef,
    stateFlowFactory: StateFlowFactory,
    store: DefaultAnalyticsTracker,
    tracker: Tracker
) : CustomCancellationReasonViewModel(
    application = application,
    stateFlowFactory = stateFlowFactory,
    goToEndRideDialogRef = endRideRefTwo,
    tracker = tracker
) {

  /**
   * Analytics store, kept apart from the tracker given to the base class. Both overrides below
   * send their events here.
   */
  val store: AnalyticsTracker = store

  override suspend fun onBeforeLoad(params: ScreenParams) {
    // The local params shadows the parameter and wraps it in a ReasonScreenLoadedEvent.
    val params = ReasonScreenLoadedEvent(params)
    store.track(params)
  }

  override fun refresh() {
    // The base refresh is not called. This only launches a coroutine on the Default dispatcher to
    // log the event, and returns at once.
    viewModelScope.launch(Dispatchers.Default) {
      store.track(CustomReasonScreenEvent)
    }
  }
}
