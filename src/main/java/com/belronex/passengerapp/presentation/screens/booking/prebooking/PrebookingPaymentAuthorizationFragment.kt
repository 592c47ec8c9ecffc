/*
 * Hosts payment authorization for a prebooking: a Compose screen inside a data-bound layout
 * renders the PrebookingPaymentAuthorizationViewModel, which the base class supplies through its
 * class token. On creation, an authorization URL from the navigation arguments is loaded on the IO
 * dispatcher when one is present. Activity results feed the same view model: payment data from
 * request 555 is passed on as JSON, a non-OK result for that code marks the payment method change
 * as failed, and every other request code is forwarded with its intent.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.viewModelScope
import app.databinding.PrebookingAuthorizationBinding
import app.prebooking.ui.PaymentAuthArgs
import app.prebooking.ui.PaymentStatus
import app.prebooking.ui.PrebookingPaymentAuthorizationScreen
import app.prebooking.ui.PrebookingPaymentAuthorizationViewModel
import app.prebooking.ui.PaymentAuthorizationFragment
import app.prebooking.ui.onActivityResultReceived
import app.prebooking.ui.onPaymentDataReceived
import app.theme.PassengerTheme
import com.google.android.gms.wallet.PaymentData
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrebookingPaymentAuthorizationFragment : PaymentAuthorizationFragment<PrebookingPaymentAuthorizationViewModel>(PrebookingPaymentAuthorizationViewModel::class.java) {

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paymentAuthArgs by navArgs<PaymentAuthArgs>()
        val authUrl = paymentAuthArgs.authUrl
        // With no URL in the arguments nothing is loaded here, so the screen starts from whatever
        // state the view model already holds.
        if (authUrl != null) {
            screenViewModel.also { viewModel ->
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadAuthorization(authUrl)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the base class is discarded, and the inflated binding's root
        // becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<PrebookingAuthorizationBinding>(
            inflater, R.layout.fragment_prebooking_authorization, container, false
        )
        // Ties LiveData-driven bindings to the view lifecycle, so they stop updating once the view
        // is destroyed even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.composeView.setContent {
            PassengerTheme {
                PrebookingPaymentAuthorizationScreen(screenViewModel)
            }
        }
        return binding.root
    }

    override fun isTransparent(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the Google Pay payment data request
            555 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A null intent, or one without PaymentData, leaves the state untouched, so no
                    // failure status is set on this path.
                    data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let { fromIntent ->
                            val paymentData = fromIntent.toJson()
                            screenViewModel.also { viewModel ->
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.onPaymentDataReceived(paymentData)
                                }
                            }
                        }
                    }
                }
                // A cancelled or failed request marks the payment method change as failed and
                // clears isAuthorizing, so another attempt can start.
                else -> {
                    screenViewModel.also { viewModel ->
                        viewModel.state.update {
                            it.copy(
                                paymentStatus = PaymentStatus.CHANGING_PAYMENT_METHOD_FAILED
                            )
                        }
                        viewModel.isAuthorizing = false
                    }
                }
            }
            else -> {
                // resultCode is not forwarded here, so the view model sees only the request code
                // and the intent data, which may be null.
                screenViewModel.also { viewModel ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.onActivityResultReceived(requestCode, data)
                    }
                }
            }
        }
    }
}
