/*
 * Single-method handler that turns a place-booking request into an untyped result.
 */
package app.dispatch

import passenger.placebooking.PlaceBookingRequest

fun interface ResultHandler {
    fun handle(request: PlaceBookingRequest): Any
}
