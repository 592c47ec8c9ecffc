/*
 * Re-validates the favourite name on each text change and posts whether its error is shown and
 * whether it can be saved.
 */
package app.favourite.confirm

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.result.DataResultError
import app.result.DataResultSuccess

class OnFavouriteNameChanged(val viewModel: ConfirmFavouriteViewModel) : (String) -> Unit {
    override fun invoke(favouriteName: String) {
        // Only custom favourites are validated; for any other type both flags stay as they are.
        if (viewModel.selectedType == DomainFavouriteType.CUSTOM) {
            val result = viewModel.inputValidator.validate(favouriteName)
            if (result is DataResultSuccess<*>) {
                // A valid name hides the name's error and lets it be saved; an error does the
                // reverse.
                viewModel.isNameErrorShownLiveData.postValue(false)
                viewModel.isSaveEnabledLiveData.postValue(true)
            } else if (result is DataResultError) {
                viewModel.isNameErrorShownLiveData.postValue(true)
                viewModel.isSaveEnabledLiveData.postValue(false)
            }
        }
    }
}
