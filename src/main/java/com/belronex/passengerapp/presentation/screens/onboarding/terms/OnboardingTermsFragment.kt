/*
 * Shows the terms step as Compose content in the app theme, with its view model refreshed on each
 * resume.
 */
package com.belronex.passengerapp.presentation.screens.onboarding.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.onboarding.names.ViewModelFragment
import app.onboarding.terms.OnboardingTermsViewModel
import app.onboarding.terms.Screen
import app.theme.PassengerTheme

/**
 * Onboarding step that shows the terms and privacy policy for the user to accept.
 */
class OnboardingTermsFragment : ViewModelFragment<OnboardingTermsViewModel>(OnboardingTermsViewModel::class.java) {
    /**
     * A fresh ComposeView is built on each view creation, and its content reads the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PassengerTheme.ProvideTheme {
                Screen(viewModel)
            }
        }
    }

    /**
     * Refreshes on every resume, the first one included.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
