/*
 * Custom tip menu screen: it prepares the view model when the view is created, renders
 * CustomTipScreen in a Compose view, and refreshes the tip options on every resume.
 */
package com.belronex.passengerapp.presentation.screens.tips.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import tipmenu.SetCustomTipViewModel
import tips.BaseTipMenuFragment
import tipui.CustomTipScreen

class SetCustomTipMenuFragment : BaseTipMenuFragment<SetCustomTipViewModel>(SetCustomTipViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Called before the Compose content is set, so the view model is prepared before
        // CustomTipScreen first composes.
        viewModel.prepareScreen()
        return ComposeView(requireContext()).apply {
            setContent {
                CustomTipScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the options are
        // reloaded each time the screen comes back.
        viewModel.refreshTipOptions()
    }
}
