/*
 * Binds HistoryRouter.goToHistoryPrebookingDetails on a HistoryHost as a one-argument function.
 */
package app.actions

import app.history.HistoryHost
import app.history.HistoryRouter
import b00.Function1
import booking.DomainBooking
import c00.FunctionReferenceImpl

class GoToHistoryPrebookingDetailsRef(router: HistoryHost) :
    FunctionReferenceImpl(1, router, HistoryRouter::class.java, "goToHistoryPrebookingDetails", "goToHistoryPrebookingDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V"),
    Function1 {

    /**
     * Casts the host to HistoryRouter and p1 to a non-null DomainBooking, and throws if either
     * cast fails.
     */
    override fun invoke(p1: Any?) = (receiver as HistoryRouter).goToHistoryPrebookingDetails(p1 as DomainBooking)
}
