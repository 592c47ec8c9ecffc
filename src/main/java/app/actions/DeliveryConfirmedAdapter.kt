/*
 * Makes onDeliveryConfirmed a suspend callback; the declared Any return type means the router call
 * yields a non-null value, returned as is.
 */
package app.actions

import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class DeliveryConfirmedAdapter(private val host: DeliveryHost) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return (host as DeliveryRouter).onDeliveryConfirmed()
    }
}
