package app.favourite.confirm

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.result.DataResultError
import app.result.DataResultSuccess

class OnFavouriteNameChanged(val viewModel: ConfirmFavouriteViewModel) : (String) -> Unit {
    override fun invoke(favouriteName: String) {
        // Only custom favourites get name validation; other types leave both flags as they are.
        if (viewModel.selectedType == DomainFavouriteType.CUSTOM) {
            val result = viewModel.inputValidator.validate(favouriteName)
            if (result is DataResultSuccess<*>) {
                // These flags are inverted against their names: a valid name clears
                // isLoadingLiveData and sets isProgressVisibleLiveData, and an error does the
                // reverse.
                viewModel.isLoadingLiveData.postValue(false)
                viewModel.isProgressVisibleLiveData.postValue(true)
            } else if (result is DataResultError) {
                viewModel.isLoadingLiveData.postValue(true)
                viewModel.isProgressVisibleLiveData.postValue(false)
            }
        }
    }
}
