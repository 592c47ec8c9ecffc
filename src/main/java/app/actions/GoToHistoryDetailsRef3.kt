/*
 * Bound one-argument reference that opens the history details of a booking through the host's
 * HistoryRouter.
 */
package app.actions

import booking.Booking
import history.HistoryHost
import history.HistoryRouter
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToHistoryDetailsRef3(router: HistoryHost) :
    FunctionReferenceImpl(
        1,
        router,
        HistoryRouter::class.java,
        "goToHistoryDetails",
        "goToHistoryDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V",
    0,
    ),
    (Booking) -> Any? {
    /**
     * Takes a non-null booking and returns Unit; the cast throws if the host is not a
     * HistoryRouter.
     */
    override fun invoke(p0: Booking) {
        (this.receiver as HistoryRouter).goToHistoryDetails(p0)
    }
}
