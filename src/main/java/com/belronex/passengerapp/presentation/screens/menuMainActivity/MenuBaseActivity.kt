/*
 * Hosts every subclass's content view inside a Compose menu screen driven by a MenuViewModel, and
 * sends that view model's navigation events to NavigationHelper. The overridden setContentView
 * starts observing navigation, wraps the given view with AndroidView inside MenuScreen and then
 * calls initMenu. A back press closes an open drawer before anything else, and each resume
 * refreshes the menu.
 */
package com.belronex.passengerapp.presentation.screens.menuMainActivity

import android.view.View
import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.passengerapp.presentation.base.BaseViewModel
import menu.MenuScreen
import menu.MenuViewModel
import navigation.NavigationHelper
import app.theme.PassengerTheme

@Keep
abstract class MenuBaseActivity<T : BaseViewModel>(viewModelClass: Class<T>) : BaseActivity<T>(viewModelClass) {

    /**
     * Must be assigned before setContentView runs, because that method reads it first and a
     * lateinit read before assignment throws.
     */
    lateinit var menuViewModel: MenuViewModel

    override fun setContentView(view: View?) {
        menuViewModel.navigationEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                NavigationHelper.navigate(this, it)
            }
        }

        // The given view is hosted inside the menu screen
        super.setContentView(
            ComposeView(this).apply {
                setContent {
                    PassengerTheme.ProvideTheme {
                        MenuScreen(menuViewModel) {
                            AndroidView(
                                factory = { view!! },
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
            }
        )

        menuViewModel.initMenu()
    }

    override fun onBackPressed() {
        // The drawer flag is read from the current state value, so a back press with the drawer
        // open only closes it and stays in the activity.
        if (menuViewModel.uiState.value.isDrawerOpen) {
            menuViewModel.closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.refresh()
    }
}
