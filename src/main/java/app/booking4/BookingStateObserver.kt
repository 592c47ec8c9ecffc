package app.booking4

import app.event.Event
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Clears the page state shown by [BookingActivity] once a content update event is delivered.
 */
internal class BookingStateObserver(private val activity: BookingActivity) : (Event<BookingViewEvent.ContentUpdatedEvent>) -> Unit {

    override operator fun invoke(event: Event<BookingViewEvent.ContentUpdatedEvent>) {
        // The event is only a trigger: any non-null content clears the page state, whatever the
        // content holds.
        if (event.content != null) {
            activity.applyPageState(null)
        }
    }
}
