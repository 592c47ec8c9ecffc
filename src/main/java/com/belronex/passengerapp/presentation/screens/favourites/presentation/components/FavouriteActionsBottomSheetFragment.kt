/*
 * Shows the actions for one favourite in a bottom sheet. It takes the favourite from navigation
 * arguments and hands it to a view model held in the host activity's store.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import bottomsheet.FavouriteActionsBottomSheetArgs
import bottomsheet.FavouriteActionsBottomSheetViewModel
import bottomsheet.ViewModelBottomSheetFragment

class FavouriteActionsBottomSheetFragment : ViewModelBottomSheetFragment<FavouriteActionsBottomSheetViewModel>(FavouriteActionsBottomSheetViewModel::class.java) {

    // The view model is shared with the hosting activity
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The favourite is assigned before super.onViewCreated, so any setup the base class does
        // there already has it.
        viewModel.favourite = navArgs<FavouriteActionsBottomSheetArgs>().value.favourite
        super.onViewCreated(view, savedInstanceState)
    }
}
