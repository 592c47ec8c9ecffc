/*
 * Shows the destination address search used on the prebooking confirmation screen, with the
 * confirmation spacing at the top. It confirms the search selection each time the favourite
 * actions view model emits a selected-address event whose content is not yet handled.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import app.addresssearch.PrebookingDestinationViewModel
import addresssearch.SearchPrebookingDestinationBaseFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import favourites.FavouriteActionsViewModel
import javax.inject.Inject
import app.theme.AppDimens

@AndroidEntryPoint
class SearchPrebookingConfirmationDestinationAddressFragment :
    SearchPrebookingDestinationBaseFragment<PrebookingDestinationViewModel>(
        PrebookingDestinationViewModel::class.java
    ) {

    /**
     * Hilt injects this field when the fragment attaches, so it is already set when onCreateView
     * subscribes to selectedAddress.
     */
    @Inject
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    /**
     * Only the top edge is padded, and the other edges keep Compose's zero default.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun createPaddingModifier() = Modifier.padding(
        top = AppDimens.prebookingConfirmationTopPadding
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        favouriteActionsViewModel.selectedAddress.observe(viewLifecycleOwner) { event ->
            // An unhandled favourite action result confirms the current selection
            event.contentIfNotHandled.also {
                if (it != null) searchViewModel.onSelectionConfirmed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
