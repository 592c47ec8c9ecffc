/*
 * Bottom sheet fragment that reads the pricing navigation argument and loads fee pricing into its
 * view model on the IO dispatcher within the view model scope. It then hands the finished job to a
 * completion handler built on the view model.
 */
package com.belronex.passengerapp.presentation.history.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import feestooltip.BaseBottomSheetFragment
import feestooltip.FeesTooltipCompletionHandler
import feestooltip.FeesTooltipFragmentArgs
import feestooltip.FeesTooltipViewModel
import feestooltip.loadFeesPricing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeesTooltipBottomSheetFragment : BaseBottomSheetFragment<FeesTooltipViewModel>(FeesTooltipViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // navArgs requires the fragment's arguments to be set, and it throws otherwise.
            val pricing = navArgs<FeesTooltipFragmentArgs>().value.pricing
            viewModelScope
                .launch(Dispatchers.IO) {
                    loadFeesPricing(pricing = pricing)
                }
                .invokeOnCompletion(FeesTooltipCompletionHandler(this))
        }
    }
}
