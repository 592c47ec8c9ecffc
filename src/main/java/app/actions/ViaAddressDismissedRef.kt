/*
 * Callable that tells the history host the via-address screen was dismissed.
 */
package app.actions

import app.routing.HistoryHost

class ViaAddressDismissedRef(private val host: HistoryHost) : () -> Unit {
    override fun invoke() {
        host.onViaAddressDismissed()
    }
}
