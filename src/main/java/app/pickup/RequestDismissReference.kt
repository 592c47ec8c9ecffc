/*
 * Zero-argument callback that forwards to requestDismiss. PickupStateReducer uses it as the card
 * icon's click handler.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

class RequestDismissReference(
    private val viewModel: PickupAddressViewModel
) : () -> Unit {

  override fun invoke() {
    viewModel.requestDismiss()
  }
}
