/*
 * Passes a DomainBooking to the history router's goToHistoryDetails and returns Unit; a null or
 * wrong-typed argument fails the cast.
 */
package app.actions

import c00.i_2
import history.HistoryHost
import history.HistoryRouter
import booking.DomainBooking

class GoToHistoryDetailsRef2(private val host: HistoryHost) : i_2(1, host, HistoryRouter::class.java, "goToHistoryDetails", "goToHistoryDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val booking = p1 as DomainBooking
        (host as HistoryRouter).goToHistoryDetails(booking)
        return Unit
    }
}
