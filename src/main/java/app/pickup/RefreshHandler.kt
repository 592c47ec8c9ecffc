/*
 * Calls refresh on the fragment's view model once for each refresh request whose content has not
 * already been handled.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import common.Event
import refresh.RefreshRequest

class RefreshHandler(
    private val fragment: PickupAddressFragment
) : (Event<RefreshRequest>) -> Unit {

  override fun invoke(event: Event<RefreshRequest>) {
    event.getContentIfNotHandled()?.let {
      fragment.viewModel.refresh()
    }
  }
}
