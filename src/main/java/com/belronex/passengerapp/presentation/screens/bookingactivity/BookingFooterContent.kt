/*
 * Composable lambda that shows the activity view model's footer state as a live image. The image
 * gets vertical but no horizontal margin and a theme value consumed from the composer. When the
 * masked changed flags equal 2 and the composer is skipping, it skips to the group end instead.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import androidx.compose.runtime.Composer
import app.ui.components.ImageComponents
import kotlin.jvm.internal.Lambda
import m0.e6_2

class BookingFooterContent(val activity: BookingActivity) : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {

        if (changed and 0xb != 2 || !composer!!.skipping) {
            ImageComponents.showLiveImage(
                imageState = BookingActivity.viewModelOf(activity).footerState,
                themeState = composer!!.consume(e6_2.a_6).a,
                applyHorizontalMargin = false,
                applyVerticalMargin = true,
                composer = composer
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
