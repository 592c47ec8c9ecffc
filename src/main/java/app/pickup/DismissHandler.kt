/*
 * Resets the booking view model to its default state when a reset event arrives that has not
 * already been handled.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import common.Event

class DismissHandler(
    private val fragment: PickupAddressFragment
) : (Event<ResultMarker>) -> Unit {

  override fun invoke(event: Event<ResultMarker>) {
    event.contentIfNotHandled()?.let {
      fragment.bookingViewModel.resetToDefaultState()
    }
  }
}
