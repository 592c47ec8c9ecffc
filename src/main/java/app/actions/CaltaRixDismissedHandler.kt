/*
 * Callback that casts its history host to HistoryRouter and reports that the CaltaRix screen was
 * dismissed.
 */
package app.actions

import history.HistoryHost
import history.HistoryRouter

@Suppress("FunctionName")
class CaltaRixDismissedHandler(
    private val receiver: HistoryHost
) : Function0<Unit> {

    override operator fun invoke() {
        val host: HistoryRouter = this.receiver as HistoryRouter
        host.onCaltaRixDismissed()
    }
}
