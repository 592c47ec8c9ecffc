package app.favourite.confirm

import hc.LocaleFormatter

class OnFavouriteNameSubmitted(val viewModel: ConfirmFavouriteViewModel) : (String) -> Unit {
    override fun invoke(favouriteName: String) {
        // The selected type and address are read when the name is submitted, not when this
        // callback was built.
        LocaleFormatter.submit(viewModel.selectedType, viewModel.selectedAddress, SaveNamedFavourite(viewModel, favouriteName))
    }
}
