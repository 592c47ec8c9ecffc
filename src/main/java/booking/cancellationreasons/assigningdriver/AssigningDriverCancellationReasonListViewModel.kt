/*
 * Cancellation reason list view model that hands its navigation callbacks, repository and tracker
 * to CancellationReasonListViewModel and logs screen analytics through a separate store.
 * Submitting other text goes to the custom-reason callback, and a dismiss request goes to the
 * end-ride callback. Loading the screen tracks an event built from the screen params. Each refresh
 * tracks ReasonListScreenEvent in a background coroutine.
 */
package booking.cancellationreasons.assigningdriver

import analytics.AnalyticsTracker
import analytics.DefaultAnalyticsTracker
import android.app.Application
import androidx.lifecycle.viewModelScope
import cancellationreason.CancellationReasonListViewModel
import cancellationanalytics.ReasonListScreenEvent
import cancellationanalytics.ReasonScreenLoadedEvent
import com.belronex.passengerapp.presentation.base.track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ScreenParams
import navigation.CustomCancellationReasonRef
import navigation.ReasonListEndRideRef
import repository.CancellationReasonsRepository
import tracking.Tracker

class AssigningDriverCancellationReasonListViewModel(
    application: Application,
    endRideRefOne: ReasonListEndRideRef,
    goToCustomCancellationReasonRef: CustomCancellationReasonRef,
    reasonsRepository: CancellationReasonsRepository,
    store: DefaultAnalyticsTracker,
    tracker: Tracker
) : CancellationReasonListViewModel(
    application = application,
    reasonsRepository = reasonsRepository,
    tracker = tracker,
    onOtherTextSubmitted = goToCustomCancellationReasonRef,
    onDismissRequested = endRideRefOne
) {

  /**
   * Analytics store, kept apart from the tracker given to the base class. Both overrides below
   * send their events here.
   */
  val store: AnalyticsTracker = store

  override suspend fun loadScreen(params: ScreenParams) {
    // The local params shadows the parameter and wraps it in a ReasonScreenLoadedEvent.
    val params = ReasonScreenLoadedEvent(params)
    store.track(params)
  }

  override fun refresh() {
    // This override does not call the base refresh. It only launches a coroutine on the Default
    // dispatcher to log the event, and returns at once.
    viewModelScope.launch(Dispatchers.Default) {
      store.track(ReasonListScreenEvent)
    }
  }
}
