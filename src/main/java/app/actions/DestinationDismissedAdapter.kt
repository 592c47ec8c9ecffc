/*
 * Wraps the trip host so onDestinationDismissed, reached through its TripRouter interface, can be
 * passed as a callback.
 */
package app.actions

import placebooking.TripHost
import routing.TripRouter

/**
 * Adapter forwarding to [TripRouter].
 */
class DestinationDismissedAdapter(private val host: TripHost) : () -> Unit {
    override fun invoke() {
        (host as TripRouter).onDestinationDismissed()
    }
}
