/*
 * Turns a delivered content-update event into a collapse of the activity's bottom sheet, for use
 * as an observer callback.
 */
package app.booking4

import app.event.Event
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Collapses the bottom sheet once a content update event is delivered.
 */
internal class CollapseBottomSheetAction(private val activity: BookingActivity) : (Event<BookingViewEvent.ContentUpdatedEvent>) -> Unit {

  override operator fun invoke(event: Event<BookingViewEvent.ContentUpdatedEvent>) {
    // Null content leaves the sheet in whatever state it had.
    if (event.content != null) {
      activity.bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }
}
