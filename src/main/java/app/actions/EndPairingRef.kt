package app.actions

import placebooking.ReturnBookingHost

/** Ends the pairing through the host. */
class EndPairingRef(private val host: ReturnBookingHost) : () -> Unit {
    override fun invoke() {
        host.end()
    }
}
