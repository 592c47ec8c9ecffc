/*
 * Shows the driver-not-found screen for a booking. The view is a data-bound layout whose compose
 * view draws DriverNotFoundScreen from this fragment's view model. The booking view model is
 * started when the view is created, then reset and started again each time the booking LiveData
 * emits. Pause and resume are passed on to the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.drivernotfound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentDriverNotFoundBinding
import rp.BaseElnoViaFragment
import rp.DriverNotFoundScreen
import rp.DriverNotFoundViewModel

class DriverNotFoundFragment : BaseElnoViaFragment<DriverNotFoundViewModel>(DriverNotFoundViewModel::class.java) {

    override fun usesSystemBack() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentDriverNotFoundBinding.inflate(inflater, container, false).apply {
            // Setting the lifecycle owner lets the layout's data-binding expressions observe
            // LiveData for as long as the view lives.
            lifecycleOwner = viewLifecycleOwner
            composeView.setContent {
                DriverNotFoundScreen(viewModel = requireViewModel())
            }
        }

        // Restart whenever the booking changes
        requireViewModel().bookingLiveData.observe(viewLifecycleOwner) {
            // LiveData delivers values only once the view lifecycle has started, so the start()
            // call below runs first. If the LiveData already holds a value, this reset and second
            // start follow when the view starts.
            requireBookingViewModel().apply {
                reset()
                start()
            }
        }

        requireBookingViewModel().start()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        requireViewModel().onPaused()
    }

    override fun onResume() {
        super.onResume()
        requireViewModel().onResumed()
    }
}
