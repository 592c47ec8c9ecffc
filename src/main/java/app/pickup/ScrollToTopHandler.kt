/*
 * Scrolls the fragment's scroll view to its top-left corner when given true. False does nothing.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class ScrollToTopHandler(
    private val fragment: PickupAddressFragment
) : (Boolean) -> Unit {

  override fun invoke(toTop: Boolean) {
    if (toTop) {
      fragment.apply {
        binding.scrollView.scrollTo(0, 0)
      }
    }
  }
}
