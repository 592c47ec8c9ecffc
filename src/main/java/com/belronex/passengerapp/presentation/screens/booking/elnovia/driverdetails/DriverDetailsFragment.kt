/*
 * Shows driver details through a Compose screen in a data-binding layout, with back disabled, and
 * handles the payment result delivered to onActivityResult. Three triggers refresh and then reload
 * the shared view model: a bookingUpdated emission, the screen's onComponentUpdated callback, and
 * nothing else after the initial plain load. A refreshEvent that has not yet been handled runs
 * tipSelectedSuspend on the IO dispatcher. An OK payment result submits the payment data as JSON,
 * and any other result code cancels the payment. Pause and resume are passed on to the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.driverdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.belronex.taxis1010.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDriverDetailsBinding
import details.DetailsFragmentBase
import app.details.showScreen
import app.details.tipSelectedSuspend
import app.details.DriverDetailsViewModel

import details.submitPaymentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DriverDetailsFragment :
    DetailsFragmentBase<DriverDetailsViewModel>(DriverDetailsViewModel::class.java) {

    override val isBackEnabled: Boolean
        get() = false

    @Suppress("UsePropertyAccessSyntax")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Result of the Google Pay payment data request
            555 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // If the intent is null or getFromIntent returns null, nothing happens: the
                    // payment is neither submitted nor cancelled.
                    intent?.let { data ->
                        PaymentData.getFromIntent(data)?.let { paymentData ->
                            val json = paymentData.toJson()
                            // The JSON is built on the main thread. The submission runs on IO in
                            // viewModelScope, so it is not tied to this fragment's view.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.submitPaymentData(json)
                            }
                        }
                    }
                }

                // A cancelled or failed request cancels the payment.
                else -> {
                    // This covers RESULT_CANCELED and every result code other than RESULT_OK.
                    // Other request codes reach only super.
                    viewModel.cancelPayment()
                }
            }
        }
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // As with other fragments here, super's view is discarded and the binding root is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FragmentDriverDetailsBinding>(
            inflater,
            R.layout.fragment_driver_details,
            container,
            false,
        )

        binding.lifecycleOwner = viewLifecycleOwner
        // Observing through viewLifecycleOwner removes this observer with the view, so re-created
        // views do not add duplicates.
        viewModel.bookingUpdated.observe(viewLifecycleOwner) {
            sharedViewModel.refresh()
            sharedViewModel.load()
        }

        binding.composeView.setContent {
            // This callback does the same refresh-then-load as the bookingUpdated observer, so
            // either path leaves the shared data current.
            showScreen(viewModel = viewModel, onComponentUpdated = {
                sharedViewModel.refresh()
                sharedViewModel.load()
            })
        }

        // getContentIfNotHandled consumes the event, so it does not fire again on re-observation.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.tipSelectedSuspend() }
            }
        }

        // The initial load runs once per view creation and, unlike the update paths, does not call
        // refresh first.
        sharedViewModel.load()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Passes the pause to the view model. onResume reverses it, so the two calls stay paired
        // with the fragment's lifecycle.
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }
}
