/*
 * Bound one-argument reference that opens the prebooking variant of history details for a booking
 * on the host's HistoryRouter.
 */
package app.actions

import booking.Booking
import history.HistoryHost
import history.HistoryRouter
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToHistoryPrebookingDetailsRef3(router: HistoryHost) :
    FunctionReferenceImpl(
        1,
        router,
        HistoryRouter::class.java,
        "goToHistoryPrebookingDetails",
        "goToHistoryPrebookingDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V",
    0,
    ),
    (Booking) -> Any? {
    /**
     * The booking is forwarded unchanged; this returns Unit.
     */
    override fun invoke(p0: Booking) {
        (this.receiver as HistoryRouter).goToHistoryPrebookingDetails(p0)
    }
}
