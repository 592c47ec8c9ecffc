/*
 * Wires the address step of the manage-favourites flow the same way as its add-flow counterpart:
 * the base gets the factory class, the flow view model is taken from the activity, and bindNavArgs
 * forwards the favourite type.
 */
package com.belronex.passengerapp.presentation.screens.favourites

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.viewmodel2.FavouritesViewModel
import app.favourites.navigation.ManageFavouritesFlowAddFavouriteAddressFragmentArgs as ManageFavouritesAddFavouriteAddressFragmentArgs
import app.favourites.navigation.ManageFavouritesAddFavouriteAddressViewModelFactory
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import favourites.ManageFavouritesFlowBaseFragment

class ManageFavouritesFlowAddFavouriteAddressFragment : ManageFavouritesFlowBaseFragment<ManageFavouritesAddFavouriteAddressViewModelFactory>(ManageFavouritesAddFavouriteAddressViewModelFactory::class.java) {

    // Scoped to the hosting activity so it is shared across the flow's screens
    override val flowViewModel: FavouritesViewModel by activityViewModels<ManageFavouritesFavouriteActionsBottomSheetViewModelFactory>()

    override fun bindNavArgs() {
        val navArgs: ManageFavouritesAddFavouriteAddressFragmentArgs by navArgs()
        // The args delegate reads the fragment's arguments bundle here, on first access, and
        // throws if the fragment has no arguments.
        viewModel.setFavouriteType(favouriteType = navArgs.favouriteType)
    }
}
