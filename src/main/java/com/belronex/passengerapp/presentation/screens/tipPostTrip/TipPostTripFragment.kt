/*
 * Post-trip tip screen, shown as a Compose view inside a data-bound layout. On creation it starts
 * a wallet tip recalculation and checks the dispatch id from the navigation arguments for an error
 * message on a background coroutine. It then renders TipPostTripScreen from the shared view model.
 * The payment activity's result returns through onActivityResult under request code 555. Readable
 * PaymentData is passed on as JSON, while every other outcome only clears isPaymentInProgress in
 * the view model's ui state. Pausing the screen is reported to the view model.
 */
package com.belronex.passengerapp.presentation.screens.tipPostTrip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import bindings.TipPostTripBinding
import com.google.android.gms.wallet.PaymentData
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tipping.BaseTipFragment
import app.tipping.PostTripTipViewModel
import tipping.TipPostTripArgs
import app.tipping.TipPostTripScreen

class TipPostTripFragment : BaseTipFragment<PostTripTipViewModel>(PostTripTipViewModel::class.java) {
    override fun isPostTripScreen() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only PAYMENT_REQUEST is handled here, and results for any other request code are left to
        // the super call.
        when (requestCode) {
            PAYMENT_REQUEST -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing intent or unreadable PaymentData on RESULT_OK clears the
                        // payment-in-progress flag so the screen no longer waits.
                        val paymentData = data?.let { intent -> PaymentData.getFromIntent(intent) }
                        if (paymentData != null) {
                            viewModel.onPaymentResult(paymentJson = paymentData.toJson())
                        } else {
                            viewModel.uiState.update { it.copy(isPaymentInProgress = false) }
                        }
                    }
                    // Cancelling or any other result clears the in-progress flag so the screen no
                    // longer waits for a payment.
                    else -> {
                        viewModel.uiState.update { it.copy(isPaymentInProgress = false) }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is not used, and this method returns its own inflated root instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: TipPostTripBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_tip_post_trip, container, false)
        // Ties the binding to the view's lifecycle rather than the fragment's, so observation
        // stops when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val args by navArgs<TipPostTripArgs>()
        val dispatchId = args.dispatchId
        viewModel.launchTipRecalculation(forWallet = true)
        // Launched in the view model's scope on Dispatchers.IO, so the lookup runs off the main
        // thread and lives as long as the view model rather than this view.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.showErrorMessage(dispatchId = dispatchId)
        }
        binding.composeView.setContent {
            TipPostTripScreen(viewModel = viewModel)
        }
        return binding.root
    }

    companion object {
        private const val PAYMENT_REQUEST = 555
    }

    override fun onPause() {
        super.onPause()
        viewModel.onScreenPaused()
    }
}
