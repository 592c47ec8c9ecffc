/*
 * Hosts the favourite actions bottom sheet: its view model is kept in the activity's store, and
 * the favourite from the navigation arguments is stored on it before the base class sets up the
 * view.
 */
package com.belronex.passengerapp.presentation.screens.favourites

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import favouriteactions.FavouriteActionsBottomSheetViewModel
import favourites.FavouriteActionsBottomSheetBaseFragment
import app.favourites.navigation.FavouriteActionsBottomSheetFragmentArgs

class FavouriteActionsBottomSheetFragment : FavouriteActionsBottomSheetBaseFragment<FavouriteActionsBottomSheetViewModel>(FavouriteActionsBottomSheetViewModel::class.java) {

    // The view model lives in the activity's store so it outlives the bottom sheet
    override val sharedViewModelStore: ViewModelStore
        get() = requireActivity().viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navArgs: FavouriteActionsBottomSheetFragmentArgs by navArgs()

        viewModel.favourite = navArgs.favourite
        // Runs after the assignment so the base sees the favourite already set.
        super.onViewCreated(view, savedInstanceState)
    }
}
