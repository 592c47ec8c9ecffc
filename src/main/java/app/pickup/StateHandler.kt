/*
 * Posts each cancel button state it receives, including null, to the booking view model's
 * cancelButtonState.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import banner.BannerState as CancelButtonState

class StateHandler(
    private val fragment: PickupAddressFragment
) : (CancelButtonState?) -> Unit {

  override fun invoke(state: CancelButtonState?) {
    fragment.bookingViewModel.cancelButtonState.postValue(state)
  }
}
