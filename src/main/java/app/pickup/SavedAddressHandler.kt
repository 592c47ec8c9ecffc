/*
 * Passes an unhandled current-location event to the pickup view model, but only while the sheet's
 * mode is its first constant.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import common.Event
import location.CurrentLocation

class SavedAddressHandler(
    private val fragment: PickupAddressFragment
) : (Event<CurrentLocation>) -> Unit {

  override fun invoke(event: Event<CurrentLocation>) {
    event.getContentIfNotHandled()?.let { content ->
      fragment.viewModel.apply {
        // Only the first pickup state takes the location
        if (mode.ordinal == 0) {
          // In other modes the event is still marked as handled, so it will not be delivered again
          // later.
          pickupViewModel.handleCurrentLocationEvent(content)
        }
      }
    }
  }
}
