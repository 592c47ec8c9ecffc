/*
 * Hosts the pending-ride tracking view, a data-bound layout whose compose view shows pending-ride
 * content wired to the view model's cancel action. The booking view model is started when the view
 * is created, and reset and restarted on each booking emission. Pause and resume are forwarded to
 * the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentPendingRideTrackingBinding
import sp.BasePendingElnoViaFragment
import sp.PendingRideComposables
import sp.PendingElnoViaViewModel

class PendingElnoViaFragment :
    BasePendingElnoViaFragment<PendingElnoViaViewModel>(PendingElnoViaViewModel::class.java) {

    override fun usesSystemBack() = false

    override fun isFullScreen() = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentPendingRideTrackingBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The bound reference captures the view model returned at this point, so cancel from
            // the content always reaches that same instance.
            composeView.setContent(PendingRideComposables.content(requireViewModel()::cancel))
        }

        // Restart whenever the booking changes
        requireViewModel().bookingLiveData.observe(viewLifecycleOwner) {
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
