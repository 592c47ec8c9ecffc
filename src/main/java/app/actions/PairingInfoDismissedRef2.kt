package app.actions

import placebooking.ReturnBookingHost

/** Reports to the host that the pairing info shown is dismissed. */
class PairingInfoDismissedRef2(private val host: ReturnBookingHost) : suspend () -> Unit {
    override suspend fun invoke() {
        host.onPairingInfoSelectionDismissed()
    }
}
