/*
 * Shows the driver-assignment stage as a Compose screen inside a data-binding layout, with the
 * toolbar hidden and back disabled. When the view is created, the shared view model is loaded
 * once. After that, each driverAssigned emission refreshes and then reloads it. The fragment's
 * pause and resume are passed on to the view model's pause and resume.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.assigningdriver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import assigning.AssigningDriverScreen
import assigning.AssigningDriverViewModel
import assigning.RideTrackingFragment
import com.belronex.taxis1010.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAssigningDriverBinding

@AndroidEntryPoint
class AssigningDriverFragment :
    RideTrackingFragment<AssigningDriverViewModel>(AssigningDriverViewModel::class.java) {

    override val isToolbarVisible: Boolean
        get() = false

    override val isBackEnabled: Boolean
        get() = false

    @Suppress("UsePropertyAccessSyntax")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by super is discarded; only the binding's root is returned, after any
        // setup super does.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FragmentAssigningDriverBinding>(
            inflater,
            R.layout.fragment_assigning_driver,
            container,
            false,
        )

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        // Tying the observer to viewLifecycleOwner drops it when the view is destroyed, so
        // re-creating the view does not stack duplicate observers.
        viewModel.driverAssigned.observe(viewLifecycleOwner) {
            sharedViewModel.refresh()
            sharedViewModel.load()
        }

        // This first load skips refresh, which runs only after a driver is assigned.
        sharedViewModel.load()

        binding.composeView.setContent {
            AssigningDriverScreen(viewModel = viewModel)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }
}
