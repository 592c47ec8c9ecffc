/*
 * Deletes the favourite held by the edit-favourite view model when triggered. It sets state 2,
 * runs the deletion on the IO dispatcher in the view model's scope, and then hands the outcome
 * back to the view model.
 */
package app.favourites.editfavourite

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.screens.favourites.editfavourite.EditFavouriteFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DeleteFavouriteAction(
    private val fragment: EditFavouriteFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val favourite = viewModel.favourite
        // When no favourite is loaded, invoking this does nothing, and the state stays unchanged.
        if (favourite != null) {
            viewModel.updateState(2)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.deleteFavourite(favourite)
            }.invokeOnCompletion {
                // The handler receives null after normal completion, or the failure or
                // cancellation cause otherwise.
                viewModel.onDeleteFavouriteCompleted(it)
            }
        }
    }
}
