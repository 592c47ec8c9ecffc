/*
 * Lets the history host's onDateDismissed be passed as a no-argument callback via its
 * HistoryRouter interface.
 */
package app.actions

import history.HistoryHost
import history.HistoryRouter

/**
 * Adapter forwarding to [HistoryRouter].
 */
class DateDismissedAdapter(private val host: HistoryHost) : () -> Unit {
    override fun invoke() {
        (host as HistoryRouter).onDateDismissed()
    }
}
