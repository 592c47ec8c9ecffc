/*
 * Default tip menu screen. At view creation it posts a toolbar state holding the resolved, cleaned
 * tips title and a left arrow icon whose click goes to SetDefaultTipBackHandler. It then sets the
 * view model's step to 2 and renders TipsScreen in a Compose view, and on each resume it refreshes
 * the default tip.
 */
package com.belronex.passengerapp.presentation.screens.tips.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.taxis1010.R
import icons.CardIcon
import strings.StringResolver
import textformat.cleanText
import tipmenu.SetDefaultTipBackHandler
import tipmenu.SetDefaultTipViewModel
import tips.BaseToolbarTipMenuFragment
import app.tip.ui.TipsScreen
import screenstate.ScreenState

class SetDefaultTipMenuFragment : BaseToolbarTipMenuFragment<SetDefaultTipViewModel>(SetDefaultTipViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The toolbar is described through the view model's toolbarState rather than set on a view
        // here, and the back handler holds the same view model instance.
        viewModel.toolbarState.postValue(
            ScreenState(
                title = StringResolver.resolve(viewModel, R.string.tips_screen_title).cleanText(),
                leftIcon = CardIcon(
                    R.drawable.ic_arrow_left,
                    onClick = SetDefaultTipBackHandler(
                        viewModel = viewModel
                    )
                )
            )
        )
        viewModel.setStep(2)
        return ComposeView(requireContext())
            .apply { setContent { TipsScreen(viewModel = viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshDefaultTip()
    }
}
