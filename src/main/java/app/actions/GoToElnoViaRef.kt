/*
 * Lets a HistoryHost be called through a two-argument reference to HistoryRouter.goToElnoVia; the
 * host must also implement HistoryRouter.
 */
package app.actions

import app.history.HistoryHost
import app.history.HistoryRouter
import b00.Function2
import booking.DomainBooking
import c00.FunctionReferenceImpl
import sz.Continuation

/**
 * Bound reference to the suspending goToElnoVia; arguments are the booking, then the
 * continuation.
 */
class GoToElnoViaRef(router: HistoryHost) :
    FunctionReferenceImpl(
        2,
        router,
        HistoryRouter::class.java,
        "goToElnoVia",
        "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function2 {

    /**
     * Swapped or null arguments fail the DomainBooking or Continuation cast with
     * ClassCastException. Whatever goToElnoVia returns is handed straight back.
     */
    override fun invoke(o1: Any?, o2: Any?) =
        (receiver as HistoryRouter).goToElnoVia(o1 as DomainBooking, o2 as Continuation<*>)
}
