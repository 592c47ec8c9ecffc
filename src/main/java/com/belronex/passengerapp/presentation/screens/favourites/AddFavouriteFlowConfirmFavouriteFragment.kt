/*
 * Fills the confirm step of the add-favourite flow: after the base builds the view, the favourite
 * type and address from the navigation arguments are pushed into the screen's view model.
 */
package com.belronex.passengerapp.presentation.screens.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourites.navigation.AddFavouriteFlowConfirmFavouriteFragmentArgs as AddFavouriteConfirmFavouriteFragmentArgs
import app.favourites.navigation.AddFavouriteConfirmFavouriteViewModelFactory
import app.favourite.confirm.ComposeViewFragment as AddFavouriteFlowConfirmBaseFragment

class AddFavouriteFlowConfirmFavouriteFragment : AddFavouriteFlowConfirmBaseFragment<AddFavouriteConfirmFavouriteViewModelFactory>(AddFavouriteConfirmFavouriteViewModelFactory::class.java) {

    /**
     * The also block runs after super has built the view and returns that same view, so the view
     * model is set only once a view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = super.onCreateView(inflater, container, savedInstanceState).also {
        val navArgs: AddFavouriteConfirmFavouriteFragmentArgs by navArgs()
        val viewModel = viewModel

        viewModel.setFavourite(
            type = navArgs.favouriteType,
            address = navArgs.favouriteAddress,
        )
    }
}
