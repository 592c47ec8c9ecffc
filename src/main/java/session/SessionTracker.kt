package session

/** Records the user's actions in the session, for analytics. */
interface SessionTracker {
    fun trackAction()
}
