/*
 * Edits a favourite address. The base class drives the form through the fragment's own view model,
 * and this class feeds that model from navigation arguments and supplies the flow-level model from
 * the activity.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation.favouriteaddress

import address.BaseFavouriteAddressFragment
import address.EditFavouriteAddressArgs
import address.EditFavouriteAddressViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.navArgs
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import app.viewmodel2.FavouritesViewModel

class EditFavouriteAddressFragment : BaseFavouriteAddressFragment<EditFavouriteAddressViewModel>(EditFavouriteAddressViewModel::class.java) {

    // Flow view model scoped to the hosting activity
    val viewModelDelegate = ViewModelLazy(
        ManageFavouritesFavouriteActionsBottomSheetViewModelFactory::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    override fun applyNavArgs() {
        // The address being edited comes from the navigation arguments.
        viewModel.addressView = navArgs<EditFavouriteAddressArgs>().value.address
    }

    override fun getFlowViewModel(): FavouritesViewModel {
        // The first call creates the model or fetches it from the activity, so every fragment in
        // the flow gets the same instance.
        return viewModelDelegate.value
    }

}
