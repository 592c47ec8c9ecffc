/*
 * Click handler that forwards a tap to onMenuClick on the booking activity's menu view model.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import kotlin.jvm.internal.Lambda

class MenuButtonClickAction(val activity: BookingActivity) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.menuViewModel.onMenuClick()
    }
}
