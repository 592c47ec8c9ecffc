/*
 * Composable lambda that draws the floating menu image button. When the masked changed flags equal
 * 2 and the composer is skipping, it skips to the group end instead.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.components.ImageComponents
import ir.BannerAction
import ir.BannerState
import ir.MenuState
import kotlin.jvm.internal.Lambda
import com.belronex.taxis1010.R

class MenuButtonContent(
    val activity: BookingActivity,
    val menuState: MutableState<MenuState>,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        if (changed and 0xb != 2 || !composer!!.skipping) {
            // A new BannerState is built on each composition from the menu_button_accessibility
            // string as length, the ic_menu drawable and the current menuState value. Its click
            // runs a new MenuButtonClickAction for this activity. Because menuState.value is read
            // here, the button recomposes when that state changes.
            ImageComponents.showImageButton(
                imageState = BannerState(
                    action = BannerAction(
                        length = activity.getString(R.string.menu_button_accessibility),
                        value = R.drawable.ic_menu
                    ),
                    clickAction = MenuButtonClickAction(activity),
                    safeDrawingState = menuState.value,
                ),
                floating = true,
                composer = composer
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
