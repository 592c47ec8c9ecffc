/*
 * Calls the history router's suspend goToElnoVia with a booking and an explicit continuation, the
 * two arguments counted in arity 2.
 */
package app.actions

import c00.i_2
import history.HistoryHost
import history.HistoryRouter
import booking.DomainBooking
import kotlin.coroutines.Continuation

class GoToElnoViaRef2(private val host: HistoryHost) : i_2(2, host, HistoryRouter::class.java, "goToElnoVia", "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val booking = p1 as DomainBooking
        val continuation = p2 as Continuation<Any?>
        // The router's result, possibly the suspension marker, is returned as is.
        return (host as HistoryRouter).goToElnoVia(booking, continuation)
    }
}
