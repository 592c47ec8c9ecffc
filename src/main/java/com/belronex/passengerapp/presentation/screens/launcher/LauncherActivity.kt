/*
 * Launch activity that keeps the splash screen up with a condition that always returns true, and
 * notifies its view model on each resume.
 */
package com.belronex.passengerapp.presentation.screens.launcher

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import dr.LauncherViewModel
import dr.ViewModelActivity

class LauncherActivity(

) : ViewModelActivity<LauncherViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen().setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
