/*
 * Shows the onboarding payment method screen in Compose and sets it as step 2. After the view is
 * created, payment methods load on the IO dispatcher and a skip button model is posted to the view
 * model's events.
 */
package com.belronex.passengerapp.presentation.screens.onboarding.paymentmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import buttons.ActionButtonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.onboarding.paymentmethod.OnboardingBaseFragment
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.paymentmethod.PaymentMethodScreen
import app.onboarding.paymentmethod.PaymentSkipAction
import strings.StringResolver
import app.theme.PassengerTheme
import com.belronex.taxis1010.R

class OnboardingPaymentMethodFragment : OnboardingBaseFragment<OnboardingPaymentMethodViewModel>(OnboardingPaymentMethodViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme.ProvideTheme {
                    PaymentMethodScreen(viewModel)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setStep(2)

        // Running in viewModelScope ties cancellation to the view model being cleared, not to this
        // view, and Dispatchers.IO keeps the load off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPaymentMethods() }

        // postValue may be called from any thread. If another value is posted before the main
        // thread delivers this one, only the latest value arrives.
        viewModel.events.postValue(
            ActionButtonModel(
                buttonText = StringResolver.resolve(viewModel, R.string.onboarding_payment_methods_skip_button),
                action = PaymentSkipAction(viewModel),
            )
        )
    }

    override fun shouldShowNavigation(): Boolean {
        return true
    }
}
