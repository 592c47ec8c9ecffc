/*
 * Shows the search-history edit screen for one via point of a prebooking and reads that via's id
 * from the navigation arguments. It also confirms the search selection whenever the
 * activity-scoped favourite actions view model publishes an unhandled selected-address event.
 * loadArguments writes viaId onto searchViewModel first and only then calls loadData.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.SearchHistoryEditPrebookingViaAddressFragmentArgs
import addresssearch.SearchHistoryEditPrebookingViaAddressViewModel
import addresssearch.SearchHistoryEditViaBaseFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.di.ViewModelProviderFactoryHolder
import favourites.FavouriteActionsViewModel
import javax.inject.Inject
import app.theme.AppDimens

@AndroidEntryPoint
class SearchHistoryEditPrebookingViaAddressFragment :
    SearchHistoryEditViaBaseFragment<SearchHistoryEditPrebookingViaAddressViewModel>(
        SearchHistoryEditPrebookingViaAddressViewModel::class.java
    ) {

    @Inject
    lateinit var favouriteActionsViewModelFactory: ViewModelProviderFactoryHolder<FavouriteActionsViewModel>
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
        // The observer is registered against the view lifecycle, so it is dropped when the view is
        // destroyed and added again on each onCreateView. A null content result leaves the
        // selection untouched.
        viewModel.selectedAddress.observe(viewLifecycleOwner) { event ->
            // An unhandled favourite action result confirms the current selection
            event.getContentIfNotHandled().also {
                if (it != null) searchViewModel.onSelectionConfirmed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun loadArguments() {
        with(searchViewModel) {
            // Reading .value parses the fragment's arguments Bundle at this point and throws
            // IllegalStateException if the fragment has no arguments.
            viaId = navArgs<SearchHistoryEditPrebookingViaAddressFragmentArgs>().value.viaId
            loadData()
        }
    }
}
