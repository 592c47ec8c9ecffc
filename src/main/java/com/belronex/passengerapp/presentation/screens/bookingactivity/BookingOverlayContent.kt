/*
 * Composable lambda that shows the activity view model's overlay state as a floating live image.
 * When the masked changed flags equal 2 and the composer is skipping, it skips to the group end
 * instead.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import androidx.compose.runtime.Composer
import app.ui.components.ImageComponents
import kotlin.jvm.internal.Lambda

class BookingOverlayContent(val activity: BookingActivity) : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        if (changed and 0xb != 2 || !composer!!.skipping) {
            ImageComponents.showLiveImage(
                BookingActivity.viewModelOf(activity).overlayState,
                floating = true,
                composer = composer
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
