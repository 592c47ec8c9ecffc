/*
 * Bound reference that hands a calendar event to the booking router's addToCalendar and passes
 * back whatever that call returns.
 */
package app.actions

import calendar.CalendarEventModel
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class AddToCalendarRef(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        routerRef,
        BookingRouter::class.java,
        "addToCalendar",
        "addToCalendar(Lcom/belronex/core/domain/model/calendar/DomainEvent;)Lcom/belronex/core/result/EmptyResult;",
        0,
    ),
    (CalendarEventModel) -> Any? {
    override fun invoke(p0: CalendarEventModel): Any? {
        // The receiver must implement BookingRouter, or this cast throws ClassCastException on the
        // first call.
        return (this.receiver as BookingRouter).addToCalendar(p0)
    }
}
