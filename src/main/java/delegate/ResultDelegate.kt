package delegate

import passenger.placebooking.PlaceBookingRequest

/** What a `DelegatingResultHandler` hands a booking request to. */
fun interface ResultDelegate {
    fun execute(request: PlaceBookingRequest): Any
}

/** The default delegate: it hands the request on as it is. */
open class DefaultResultDelegate : ResultDelegate {
    override fun execute(request: PlaceBookingRequest): Any = request
}
