/*
 * Shows a search screen for confirming a via address on a prebooking, built on BaseSearchFragment
 * with extra top padding. When the base class applies navigation arguments, the via id is copied
 * into the view model before its data loads. A favourite action result also moves the screen on,
 * through the view model's onContinue, while the view exists.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import app.addresssearch.BaseSearchFragment
import app.addresssearch.SearchPrebookingConfirmationViaAddressArgs
import app.addresssearch.SearchPrebookingConfirmationViaAddressViewModel
import app.favourite.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchPrebookingConfirmationViaAddressFragment : BaseSearchFragment<SearchPrebookingConfirmationViaAddressViewModel>(
    SearchPrebookingConfirmationViaAddressViewModel::class.java
) {
    /**
     * Must be assigned before onCreateView runs, because that method reads it straight away.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun createContentModifier(): Modifier {
        return Modifier.padding(top = AppDimens.contentTopPadding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Continue as soon as a favourite action delivers an unhandled result
        favouriteActionsViewModel.resultLiveData.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null)
                viewModel.onContinue()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun applyNavArgs() {
        viewModel.apply {
            // viaId is set before loadData in the same block, so loading sees the new via; in
            // reverse order it would use the old value.
            viaId = navArgs<SearchPrebookingConfirmationViaAddressArgs>().value.viaId
            loadData()
        }
    }
}
