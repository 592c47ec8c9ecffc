/*
 * Composable lambda that draws the booking activity state panel from the pickup marker of the
 * current view state. When the masked changed flags equal 2 and the composer is skipping, it skips
 * to the group end instead of drawing.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import dq.BookingActivityStatePanel
import kotlin.jvm.internal.Lambda
import app.booking4.BookingActivityViewState

class BookingActivityStateContent(
    val stateHolder: State<BookingActivityViewState>,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        if (changed and 0xb != 2 || !composer!!.skipping) {
            // Reading the state's value during composition makes this lambda recompose whenever
            // the view state changes.
            BookingActivityStatePanel(pickupMarker = stateHolder.value.pickupMarker, composer = composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
