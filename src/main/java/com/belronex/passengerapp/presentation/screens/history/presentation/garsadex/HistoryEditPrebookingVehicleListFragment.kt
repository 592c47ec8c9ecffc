/*
 * Reads this screen's navigation arguments and asks the view model to load the vehicle list for
 * the fleet id they carry, once the base fragment calls applyNavArgs.
 */
package com.belronex.passengerapp.presentation.screens.history.presentation.garsadex

import androidx.navigation.fragment.navArgs
import garsadex.HistoryEditPrebookingVehicleListFragmentArgs
import garsadex.HistoryEditPrebookingVehicleListViewModel
import garsadex.ViewModelFragment

class HistoryEditPrebookingVehicleListFragment(

) : ViewModelFragment<HistoryEditPrebookingVehicleListViewModel>(HistoryEditPrebookingVehicleListViewModel::class.java) {

    override fun applyNavArgs() {
        val navArgs: HistoryEditPrebookingVehicleListFragmentArgs by navArgs()
        viewModel.loadVehicleList(navArgs.fleetId)
    }
}
