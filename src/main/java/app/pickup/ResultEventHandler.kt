/*
 * When a result event has not yet been handled, posts a ShowResult UI action to the booking view
 * model and then rebuilds the UI from its current booking state.
 */
package app.pickup

import booking.BookingUiAction
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import common.Event

class ResultEventHandler(
    private val fragment: PickupAddressFragment
) : (Event<ResultEvent>) -> Unit {

  override fun invoke(event: Event<ResultEvent>) {
    event.contentIfNotHandled()?.let {
      fragment.apply {
        bookingViewModel.apply {
          uiActions.postValue(Event(BookingUiAction.ShowResult))
          setupUiBasedOnCurrentBookingState()
        }
      }
    }
  }
}
