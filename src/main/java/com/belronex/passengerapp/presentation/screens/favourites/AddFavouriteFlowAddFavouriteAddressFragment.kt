/*
 * Wires the address step of the add-favourite flow to its view models: the base receives the
 * factory class, the flow view model comes from the activity, and bindNavArgs copies the
 * navigation argument into the screen's view model.
 */
package com.belronex.passengerapp.presentation.screens.favourites

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.viewmodel2.FavouritesViewModel
import app.favourites.navigation.AddFavouriteFlowAddFavouriteAddressFragmentArgs as AddFavouriteAddressFragmentArgs
import app.favourites.navigation.AddFavouriteAddressViewModelFactory
import favourites.AddFavouriteFlowBaseFragment
import app.favourites.navigation.FavouriteActionsBottomSheetViewModelFactory

class AddFavouriteFlowAddFavouriteAddressFragment : AddFavouriteFlowBaseFragment<AddFavouriteAddressViewModelFactory>(AddFavouriteAddressViewModelFactory::class.java) {

    // Scoped to the hosting activity so it is shared across the flow's screens
    override val flowViewModel: FavouritesViewModel by activityViewModels<FavouriteActionsBottomSheetViewModelFactory>()

    override fun bindNavArgs() {
        val navArgs: AddFavouriteAddressFragmentArgs by navArgs()
        // The args delegate reads the fragment's arguments bundle only here, on first access.
        viewModel.setFavouriteType(favouriteType = navArgs.favouriteType)
    }
}
