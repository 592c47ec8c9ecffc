/*
 * Forwards a non-null DomainBooking from a one-argument function to goToHistoryPrebookingDetails
 * on the host as a HistoryRouter, returning Unit.
 */
package app.actions

import c00.i_2
import history.HistoryHost
import history.HistoryRouter
import booking.DomainBooking

class GoToHistoryPrebookingDetailsRef2(private val host: HistoryHost) : i_2(1, host, HistoryRouter::class.java, "goToHistoryPrebookingDetails", "goToHistoryPrebookingDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val booking = p1 as DomainBooking
        (host as HistoryRouter).goToHistoryPrebookingDetails(booking)
        return Unit
    }
}
