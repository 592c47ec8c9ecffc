/*
 * Fills the confirm step of the manage-favourites flow: once the base builds the view, the
 * favourite type and address from the navigation arguments are set together on the screen's view
 * model.
 */
package com.belronex.passengerapp.presentation.screens.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourites.navigation.ManageFavouritesFlowConfirmFavouriteFragmentArgs as ManageFavouritesConfirmFavouriteFragmentArgs
import app.favourites.navigation.ManageFavouritesConfirmFavouriteViewModelFactory
import app.favourite.confirm.ComposeViewFragment as ManageFavouritesFlowConfirmBaseFragment

class ManageFavouritesFlowConfirmFavouriteFragment : ManageFavouritesFlowConfirmBaseFragment<ManageFavouritesConfirmFavouriteViewModelFactory>(ManageFavouritesConfirmFavouriteViewModelFactory::class.java) {

    /**
     * super must run first; also hands back its view unchanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = super.onCreateView(inflater, container, savedInstanceState).also {
        val navArgs: ManageFavouritesConfirmFavouriteFragmentArgs by navArgs()
        // Reads the base's view model property once so setFavourite is called on that single
        // instance.
        val viewModel = viewModel

        viewModel.setFavourite(
            type = navArgs.favouriteType,
            address = navArgs.favouriteAddress,
        )
    }
}
