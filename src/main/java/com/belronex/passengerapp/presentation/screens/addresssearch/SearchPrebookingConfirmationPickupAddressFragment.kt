/*
 * Shows the pickup address search used on the prebooking confirmation screen, with the
 * confirmation spacing at the top. It confirms the search selection each time the injected
 * favourite actions view model emits a selected-address event whose content is not yet handled.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.PrebookingPickupViewModel
import addresssearch.SearchPrebookingPickupBaseFragment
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
class SearchPrebookingConfirmationPickupAddressFragment :
    SearchPrebookingPickupBaseFragment<PrebookingPickupViewModel>(
        PrebookingPickupViewModel::class.java
    ) {

    @Inject
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun createPaddingModifier() = Modifier.padding(
        top = AppDimens.prebookingConfirmationTopPadding
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The observer is tied to viewLifecycleOwner, so it lives only while the view exists and
        // is registered again each time the view is recreated. It is set up before
        // super.onCreateView is called.
        favouriteActionsViewModel.selectedAddress.observe(viewLifecycleOwner) { event ->
            // An unhandled favourite action result confirms the current selection
            event.contentIfNotHandled.also {
                if (it != null) searchViewModel.onSelectionConfirmed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
