/*
 * Login activity that renders LoginScreen inside PassengerTheme and picks a dark or light login
 * style from ColorUtils. The view model loads its initial state on a fresh creation and again for
 * every new intent. Activity results and resumes are forwarded to it.
 */
package com.belronex.passengerapp.presentation.screens.login

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.belronex.taxis1010.R
import er.LoginScreen
import er.LoginViewModel
import er.ViewModelActivity
import app.theme.ColorUtils
import app.theme.PassengerTheme

class LoginActivity(

) : ViewModelActivity<LoginViewModel>() {

    override fun computeTheme() {
        if (ColorUtils.isDarkMode(this)) {
            setTheme(R.style.BaseAppTheme_Login_Dark)
        } else {
            setTheme(R.style.BaseAppTheme_Login_Light)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setContent {

                    PassengerTheme {

                        LoginScreen(viewModel = viewModel)
                    }
                }
            }
        )
        // Skipped when restoring from saved state, so a recreation such as a rotation does not
        // reload the initial state.
        if (savedInstanceState == null) {
            viewModel.loadInitialState()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls then return this intent instead of the one that first started the
        // activity.
        setIntent(intent)
        viewModel.loadInitialState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results for request code 444 reach the view model; all others are ignored.
        if (requestCode == 444) {
            viewModel.handleActivityResult(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
