package offer

import androidx.lifecycle.ViewModel
import app.pickup.ViewModelBottomSheetFragment
import cardlayout.CardLayoutMode

/** A page of the booking sheet that shows an offer; it says how the sheet's card sizes around it. */
abstract class OfferBaseFragment<T : ViewModel>(modelClass: Class<T>) : ViewModelBottomSheetFragment<T>(modelClass) {
    open fun getLayoutMode(): CardLayoutMode = CardLayoutMode.WRAP
}
