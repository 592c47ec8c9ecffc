/*
 * Shows the store rating dialog over the activity behind the coordinator's navigation controller.
 */
package app.actions

import androidx.fragment.app.FragmentActivity
import com.belronex.passengerapp.presentation.screens.rating.BookingPlayStoreRatingDialogFragment
import passenger.placebooking.PlaceBookingCoordinatorImpl

/** Shows the store rating prompt over the coordinator's screen. */
class StoreRatingPromptRef(private val coordinator: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() {
        (coordinator.findNavController()?.context as? FragmentActivity)?.let {
            // Nothing is shown when there is no navigation controller or its context is not a
            // FragmentActivity; the tag names the dialog in the fragment manager.
            BookingPlayStoreRatingDialogFragment().show(it.supportFragmentManager, "store_rating_prompt")
        }
    }
}
