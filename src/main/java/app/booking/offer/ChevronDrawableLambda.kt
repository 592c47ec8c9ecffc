/*
 * Maps a trip view state to the small down-chevron drawable when its card has a chevron icon, and
 * to null otherwise, loading the drawable through the view model.
 */
package app.booking.offer

import android.graphics.drawable.Drawable
import app.util.getDrawableRes
import com.belronex.taxis1010.R
import paymentmethodlist.TripViewStateData

class ChevronDrawableLambda(
    private val viewModel: OfferViewModelImpl
) : Function1<TripViewStateData?, Drawable?> {

    override fun invoke(tripViewState: TripViewStateData?): Drawable? {
        // Check if the card and its chevron icon both exist
        val hasIcon = tripViewState?.card?.chevronIcon != null

        return if (hasIcon) {
            viewModel.getDrawableRes(R.drawable.ic_chevron_small_down)
        } else {
            // A null state, card or icon all end here.
            null
        }
    }
}
