/*
 * Shows the onboarding name screen as Compose content bound to this fragment's view model. Once
 * the view exists it sets step 0, it refreshes the view model on every resume, and it asks for
 * navigation to be shown.
 */
package com.belronex.passengerapp.presentation.screens.onboarding.names

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.onboarding.names.OnboardingNameScreenWithViewModel
import app.onboarding.names.OnboardingNameViewModel
import app.onboarding.names.ViewModelFragment
import app.theme.PassengerTheme

class OnboardingNameFragment : ViewModelFragment<OnboardingNameViewModel>(OnboardingNameViewModel::class.java) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Whatever view the superclass builds is discarded, and only the ComposeView returned here
        // becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme.ProvideTheme {
                    OnboardingNameScreenWithViewModel(viewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Step index 0 here, while the payment method fragment sets 2.
        viewModel.setStep(0)
    }

    override fun shouldShowNavigation(): Boolean {
        return true
    }
}
