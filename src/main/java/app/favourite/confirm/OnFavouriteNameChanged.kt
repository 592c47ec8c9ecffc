package app.favourite.confirm

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import ln.DataResult

class OnFavouriteNameChanged(val viewModel: ConfirmFavouriteViewModel) : (String) -> Unit {
    override fun invoke(favouriteName: String) {
        // Only custom favourites get name validation; other types leave both flags as they are.
        if (viewModel.selectedType == DomainFavouriteType.CUSTOM) {
            val result = viewModel.analyticsTracker.validateName(favouriteName)
            if (result is DataResult.Success<*>) {
                // These flags are inverted against their names: a valid name clears
                // isLoadingLiveData and sets isProgressVisibleLiveData, and an error does the
                // reverse.
                viewModel.isLoadingLiveData.postValue(false)
                viewModel.isProgressVisibleLiveData.postValue(true)
            } else if (result is DataResult.Error) {
                viewModel.isLoadingLiveData.postValue(true)
                viewModel.isProgressVisibleLiveData.postValue(false)
            }
        }
    }
}
