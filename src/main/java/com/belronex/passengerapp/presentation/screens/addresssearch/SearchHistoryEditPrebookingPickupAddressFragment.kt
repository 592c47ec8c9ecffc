/*
 * Shows the search-history edit screen for a prebooking pickup address with top padding, and
 * confirms the search selection whenever the activity-scoped favourite actions view model
 * publishes a selected-address event whose content is not yet handled. The Hilt-injected factory
 * must be set before viewModel is first read in onCreateView, and Hilt ensures this by injecting
 * fields when the fragment attaches.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.SearchHistoryEditPickupBaseFragment
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.di.ViewModelProviderFactoryHolder
import favourites.FavouriteActionsViewModel
import javax.inject.Inject
import app.theme.AppDimens

@AndroidEntryPoint
class SearchHistoryEditPrebookingPickupAddressFragment :
    SearchHistoryEditPickupBaseFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(
        SearchHistoryEditPrebookingPickupAddressViewModel::class.java
    ) {

    @Inject
    lateinit var favouriteActionsViewModelFactory: ViewModelProviderFactoryHolder<FavouriteActionsViewModel>
    /**
     * Scoped to the hosting activity, so every fragment in that activity that obtains this type
     * through activityViewModels shares one instance. The factory lambda runs only when no
     * instance exists yet.
     */
    private val viewModel: FavouriteActionsViewModel by activityViewModels {
        favouriteActionsViewModelFactory
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun createPaddingModifier() = Modifier.padding(
        top = AppDimens.searchHistoryEditTopPadding
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.selectedAddress.observe(viewLifecycleOwner) { event ->
            // An unhandled favourite action result confirms the current selection
            event.getContentIfNotHandled().also {
                if (it != null) searchViewModel.onSelectionConfirmed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
