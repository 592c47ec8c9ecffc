/*
 * Shows the current text of a shared string state as a success message, used as the content of an
 * animated-visibility block.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.success.SuccessMessage

class PickupAddressLabelContent(private val state: State<String?>) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        // A null value is shown as an empty message.
        SuccessMessage(
            message = state.value ?: "",
            composer = p2,
            changed = 0
        )
    }
}
