/*
 * Loads a fleet's vehicle list once the base fragment reports its view ready. The fleet id comes
 * from the navigation arguments. The base class's VehicleListViewModel is set to phase 2, and the
 * vehicles are then loaded on the IO dispatcher in the view model's scope.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import app.offers.BaseOfferVehicleListFragment
import app.prebooking.ui.VehicleListArgs
import app.prebooking.ui.VehicleListViewModel
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EditPrebookingConfirmationVehicleListFragment : BaseOfferVehicleListFragment<VehicleListViewModel>(VehicleListViewModel::class.java) {
    override fun onViewReady() {
        val prebookingVehicleListArgs by navArgs<VehicleListArgs>()
        viewModel.also { viewModel ->
            // Reading the arguments fails fast when the fragment was opened without them
            val fleetId = prebookingVehicleListArgs.fleetId
            viewModel.setPhase(2)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadVehicles(fleetId)
            }
        }
    }
}
