package app.actions

import placebooking.ReturnBookingHost

/** Ends the Pair & Pay flow through the host. */
class EndRef22(private val host: ReturnBookingHost) : () -> Unit {
    override fun invoke() {
        host.end()
    }
}
