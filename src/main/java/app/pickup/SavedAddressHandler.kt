package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import common.Event
import location.CurrentLocation

class SavedAddressHandler(
    private val fragment: PickupAddressFragment
) : (Event<CurrentLocation>) -> Unit {

  override fun invoke(event: Event<CurrentLocation>) {
    // The event is used once; a repeated delivery yields null and does nothing.
    event.contentIfNotHandled()?.let { content ->
      fragment.viewModelOf().apply {
        // Only the first pickup state takes the location
        if (pickupState.ordinal == 0) {
          bookingUseCase.handleCurrentLocationEvent(content)
        }
      }
    }
  }
}
