/*
 * Reads the fragment's navigation arguments, sets the view model's phase to 2 and then loads
 * vehicles on the IO dispatcher.
 */
package com.belronex.passengerapp.presentation.screens.booking.vehiclelist

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.offers.BaseViewModelFragment
import app.offers.OfferVehicleListFragmentArgs
import app.offers.OfferVehicleListViewModel

internal class OfferVehicleListFragment :
    BaseViewModelFragment<OfferVehicleListViewModel>(OfferVehicleListViewModel::class.java) {

    override fun resolveNavArgs() {
        navArgs<OfferVehicleListFragmentArgs>().value.apply {
            viewModel.let { currentViewModel ->
                currentViewModel.setPhase(2)
                // viewModelScope ties the load to the view model, so it is cancelled when the view
                // model is cleared, not when the view is destroyed.
                currentViewModel.viewModelScope.launch(Dispatchers.IO) {
                    loadVehicles(currentViewModel)
                }
            }
        }
    }
}
