/*
 * Applies each page state emitted into this collector to the activity, as a FlowCollector.
 */
package app.booking4

import app.page.PageState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LiveDataStateCollector(private val activity: BookingActivity) : FlowCollector<PageState?> {
  override suspend fun emit(value: PageState?) {
    // Null values are ignored.
    value?.run {
      activity.applyPageState(this)
    }
  }
}
