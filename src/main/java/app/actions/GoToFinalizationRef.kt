package app.actions

import placebooking.ReturnBookingHost

/** Hands a code of the right form on to the host, which finds its ride or goes on with it. */
class GoToFinalizationRef(private val host: ReturnBookingHost) : suspend (String) -> Unit {
    override suspend fun invoke(pairingCode: String) {
        host.goToFinalization(pairingCode)
    }
}
