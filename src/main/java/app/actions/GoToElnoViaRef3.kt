/*
 * Suspend bound reference that hands an optional booking to the history router's goToElnoVia and
 * returns its result.
 */
package app.actions

import booking.Booking
import history.HistoryHost
import history.HistoryRouter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 is the booking argument plus the continuation.
 */
class GoToElnoViaRef3(router: HistoryHost) : FunctionReferenceImpl(
    2,
    router,
    HistoryRouter::class.java,
    "goToElnoVia",
    "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
),
    suspend (Booking?) -> Any? {
    override suspend fun invoke(p1: Booking?): Any? {
        // A null booking is forwarded as is.
        return (this.receiver as HistoryRouter).goToElnoVia(p1)
    }
}
