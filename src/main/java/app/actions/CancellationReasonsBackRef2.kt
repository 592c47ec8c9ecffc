package app.actions

import history.HistoryHost
import history.HistoryRouter

/** Cancels the history's prebooking through the host with the typed reason, then goes back to the list. */
class CancellationReasonsBackRef2(private val host: HistoryHost) : suspend (String?) -> Unit {
    override suspend operator fun invoke(reason: String?) {
        (host as HistoryRouter).bookingCancelled(reason)
    }
}
