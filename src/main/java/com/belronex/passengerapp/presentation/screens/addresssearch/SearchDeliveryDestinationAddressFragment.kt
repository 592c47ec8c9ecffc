/*
 * Delivery destination address search whose content is padded down by the standard top spacing.
 * Favourite actions emitted by a separate FavouriteActionsViewModel are forwarded to this screen's
 * own view model.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.DeliveryDestinationBaseFragment
import app.addresssearch.DeliveryDestinationSearchViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import favourites.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchDeliveryDestinationAddressFragment :
    DeliveryDestinationBaseFragment<DeliveryDestinationSearchViewModel>(DeliveryDestinationSearchViewModel::class.java) {

    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun contentModifier(): Modifier {
        return Modifier.padding(top = AppDimens.contentTopSpacing)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and registered again on recreation.
        favouriteActionsViewModel.favouriteActionEvent.observe(viewLifecycleOwner) {
            // Only a non-null content triggers the call, and the content value itself is not
            // passed on.
            it.getContent()?.let {
                viewModel.onFavouriteAction()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
