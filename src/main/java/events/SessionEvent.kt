package events

/**
 * What the user did that the session keeps.
 */
sealed interface SessionEvent

/** The terms and privacy policy were shown. */
data object TermsViewedEvent : SessionEvent

/** The terms and privacy policy were accepted. */
data object TermsAcceptedEvent : SessionEvent
