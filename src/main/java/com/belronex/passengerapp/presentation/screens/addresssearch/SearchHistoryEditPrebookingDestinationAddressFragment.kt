/*
 * Prebooking destination search for editing a history entry. Unlike the delivery screens, it uses
 * the secondary top spacing. Favourite actions from a separate FavouriteActionsViewModel are
 * forwarded to this screen's view model.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.PrebookingDestinationBaseFragment
import app.addresssearch.SearchHistoryPrebookingDestinationViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import favourites.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchHistoryEditPrebookingDestinationAddressFragment :
    PrebookingDestinationBaseFragment<SearchHistoryPrebookingDestinationViewModel>(
        SearchHistoryPrebookingDestinationViewModel::class.java
    ) {

    /**
     * Must be assigned before onCreateView, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun contentModifier(): Modifier {
        // Uses the secondary top spacing, not the content top spacing used by the delivery search
        // fragments.
        return Modifier.padding(top = AppDimens.secondaryTopSpacing)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The observer is bound to the view lifecycle, so it is dropped with the view and
        // registered again on each recreation.
        favouriteActionsViewModel.favouriteActionEvent.observe(viewLifecycleOwner) {
            // Only a non-null content triggers onFavouriteAction, and its value is ignored.
            it.getContent()?.let {
                viewModel.onFavouriteAction()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
