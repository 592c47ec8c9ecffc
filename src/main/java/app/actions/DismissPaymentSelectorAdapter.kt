/*
 * Exposes the trip host's dismissPaymentSelector as a no-argument callback by casting the host to
 * TripRouter at call time.
 */
package app.actions

import placebooking.TripHost
import routing.TripRouter

/**
 * Adapter forwarding to [TripRouter].
 */
class DismissPaymentSelectorAdapter(private val host: TripHost) : () -> Unit {
    override fun invoke() {
        (host as TripRouter).dismissPaymentSelector()
    }
}
