/*
 * Runs with a Throwable or null, ignores it, sets the view model's loading state to 0 and
 * refreshes its view state.
 */
package favourites.ui

import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import kotlin.jvm.internal.Lambda

class FetchFavouritesFailureHandler(
    @JvmField val viewModel: FavouritesListViewModel,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        viewModel.setLoadingState(0)
        viewModel.updateViewState()
    }
}
