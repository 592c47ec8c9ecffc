/*
 * Shows the permissions step as Compose content in the app theme, and refreshes its view model
 * each time the fragment resumes.
 */
package com.belronex.passengerapp.presentation.screens.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.onboarding.names.ViewModelFragment
import app.theme.PassengerTheme
import onboarding.permissions.OnboardingPermissionsScreen
import onboarding.permissions.OnboardingPermissionsViewModel

/**
 * Onboarding step that asks for the notification and location permissions.
 */
class OnboardingPermissionsFragment : ViewModelFragment<OnboardingPermissionsViewModel>(OnboardingPermissionsViewModel::class.java) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PassengerTheme.ProvideTheme {
                OnboardingPermissionsScreen(viewModel)
            }
        }
    }

    /**
     * Runs on every resume, so the view model is refreshed whenever the user comes back to this
     * step, not only on its first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
