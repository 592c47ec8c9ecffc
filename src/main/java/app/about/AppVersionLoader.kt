package app.about

import app.analytics.AboutViewedEvent
import app.analytics.AppFeedbackClickedEvent
import app.analytics.PrivacyPolicyClickedEvent
import kotlinx.coroutines.flow.update

/**
 * Tracks the view before loading, so the event is sent even if the version lookup fails.
 */
internal suspend fun AboutViewModel.loadAppVersion() {
    bannerMessenger.send(AboutViewedEvent)
    // update applies the copy atomically, keeping other state fields unchanged.
    uiState.update {
        it.copy(
            appVersion = appVersionProvider.getAppVersion(),
        )
    }
}

internal suspend fun AboutViewModel.onPrivacyPolicyClick() {
    bannerMessenger.send(PrivacyPolicyClickedEvent)
    // The event is tracked first, then the policy page is opened.
    onPrivacyLinkOpen(privacyPolicyUrl.getUrl())
}

internal suspend fun AboutViewModel.onAppFeedbackClick() {
    bannerMessenger.send(AppFeedbackClickedEvent)
    // The event is tracked first, then the feedback is opened.
    onFeedbackNavigate(feedbackProvider.get())
}
