/*
 * Delivery pickup address search whose content is padded down by the standard top spacing.
 * Favourite actions emitted by a separate FavouriteActionsViewModel are forwarded to this screen's
 * own view model.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.DeliveryPickupBaseFragment
import app.addresssearch.PickupSearchViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import favourites.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchDeliveryPickupAddressFragment :
    DeliveryPickupBaseFragment<PickupSearchViewModel>(PickupSearchViewModel::class.java) {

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
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and registered again on recreation.
        favouriteActionsViewModel.favouriteActionEvent.observe(viewLifecycleOwner) {
            // A null content skips the call, and the content value is never passed on.
            it.getContent()?.let {
                viewModel.onFavouriteAction()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
