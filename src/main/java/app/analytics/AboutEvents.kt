package app.analytics

/** The about screen was shown. */
data object AboutViewedEvent

/** The user opened the privacy policy from the about screen. */
data object PrivacyPolicyClickedEvent

/** The user opened the app feedback from the about screen. */
data object AppFeedbackClickedEvent
