/*
 * Hands each place-booking request to a result delegate and returns whatever the delegate's
 * execute produces.
 */
package app.dispatch

import delegate.DefaultResultDelegate
import delegate.ResultDelegate
import passenger.placebooking.PlaceBookingRequest

class DelegatingResultHandler(
    delegate: DefaultResultDelegate
) : ResultHandler {

    /**
     * Held as the ResultDelegate interface, built from the default implementation.
     */
    val delegate: ResultDelegate = delegate

    override fun handle(request: PlaceBookingRequest): Any {
        return delegate.execute(request)
    }
}
