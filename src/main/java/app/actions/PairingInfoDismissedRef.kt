/*
 * Suspending callable telling the completion host pairing-info selection was dismissed.
 */
package app.actions

import app.routing.BookingCompletionHost

class PairingInfoDismissedRef(private val host: BookingCompletionHost) {
    suspend operator fun invoke() {
        host.onPairingInfoSelectionDismissed()
    }
}
