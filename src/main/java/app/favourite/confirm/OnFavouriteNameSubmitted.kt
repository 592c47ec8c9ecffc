/*
 * Saves the submitted name by running SaveFavouriteAction2 with the view model's selected type and
 * address.
 */
package app.favourite.confirm

class OnFavouriteNameSubmitted(val viewModel: ConfirmFavouriteViewModel) : (String) -> Unit {
    override fun invoke(favouriteName: String) {
        SaveFavouriteAction2(viewModel, favouriteName)(viewModel.selectedType, viewModel.selectedAddress)
    }
}
