/*
 * Builds the about screen as Compose content. A themed column, padded clear of the status and
 * navigation bars, stacks a title bar with a back icon, a spacer and AboutScreen. All of them are
 * driven by the inherited viewModel.
 */
package com.belronex.passengerapp.presentation.screens.about.presentation

import app.about.AboutScreen
import app.about.AboutViewModel
import about.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R
import components.showTitleBar
import icons.CardIcon
import screenstate.ScreenState
import app.theme.AppDimens
import app.theme.PassengerTheme

class AboutActivity : BaseActivity<AboutViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PassengerTheme.ProvideTheme {
                Column(modifier = Modifier.statusBarsPadding().navigationBarsPadding()) {
                    // Only the first character is title-cased, so a resource string "about" shows
                    // as "About".
                    val title =
                        stringResource(R.string.menu_screen_button_about).replaceFirstChar { it.titlecase() }
                    // Tapping back goes to the view model instead of finishing the activity here.
                    val backIcon = CardIcon(R.drawable.ic_arrow_left) { viewModel.onBackPressed() }
                    showTitleBar(ScreenState(title = title, leftIcon = backIcon))
                    // Keeps AboutScreen a fixed gap below the title bar.
                    Spacer(modifier = Modifier.height(AppDimens.contentTopSpacing))
                    AboutScreen(viewModel)
                }
            }
        }
    }
}
