/*
 * Maps a card state to a copy in which clicking the additional icon calls requestDismiss on the
 * given view model. A missing icon stays null.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import message.MessageContent as CardState

class PickupStateReducer(
    private val viewModel: PickupAddressViewModel
) : (CardState) -> CardState {

  override fun invoke(state: CardState): CardState {
    val newCardIcon = state.additionalIcon?.let {
      it.copy(onClick = RequestDismissReference(viewModel))
    }
    val newState = state.copy(
        additionalIcon = newCardIcon
    )
    return newState
  }
}
