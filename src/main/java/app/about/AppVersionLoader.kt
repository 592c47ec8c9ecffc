package app.about

import app.analytics.AboutViewedEvent
import app.analytics.AppFeedbackClickedEvent
import app.analytics.PrivacyPolicyClickedEvent
import kotlinx.coroutines.flow.update

/**
 * Tracks the view before loading, so the event is sent even if the version lookup fails.
 */
internal suspend fun AboutViewModel.AppVersionLoader() {
    analyticsTracker.track(AboutViewedEvent)
    // update applies the copy atomically, keeping other state fields unchanged.
    uiState.update {
        it.copy(
            appVersion = appVersionProvider.getAppVersion(),
        )
    }
}

internal suspend fun AboutViewModel.PrivacyPolicyOpener() {
    analyticsTracker.track(PrivacyPolicyClickedEvent)
    // The event is tracked first, then the policy target is posted for the screen to open.
    openPrivacyPolicyEvent.post(privacyPolicyProvider.get())
}

internal suspend fun AboutViewModel.AppFeedbackOpener() {
    analyticsTracker.track(AppFeedbackClickedEvent)
    // The event is tracked first, then the feedback target is posted for the screen to open.
    openAppFeedbackEvent.post(appFeedbackProvider.get())
}
