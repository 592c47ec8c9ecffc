/*
 * Shows UserProfileScreen in a Compose view backed by the UserProfileViewModel from the base
 * fragment. Unlike the other profile screens, it starts no background job when the view is
 * created. Its only call into the view model is a refresh on each resume.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.userprofile.BaseFragment
import app.userprofile.UserProfileScreen
import app.userprofile.UserProfileViewModel

class UserProfileFragment : BaseFragment<UserProfileViewModel>(UserProfileViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume updates the profile when the user comes back from the email or name
        // screens, since the view itself is kept.
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                UserProfileScreen(viewModel = viewModel)
            }
        }
    }
}
