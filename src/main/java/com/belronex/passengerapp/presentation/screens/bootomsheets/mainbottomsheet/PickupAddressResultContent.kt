/*
 * Draws the title bar for the current screen state with extra top spacing. A null state draws
 * nothing.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import components.showTitleBar
import models.ScreenState
import app.theme.AppDimens

class PickupAddressResultContent(state: MutableState<ScreenState?>) :
    Function2<Composer, Int, Unit> {
    /**
     * Holds a read-only State view of the mutable state passed in, so this class only reads it.
     */
    private val state: State<ScreenState?> = state

    override fun invoke(p1: Composer, p2: Int) {
        // The body is skipped when nothing changed and the composer allows skipping.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            state.value?.showTitleBar(
                additionalPadding = AppDimens.titleBarInset + AppDimens.sectionSpacing,
                startPadding = 0.0f,
                composer = p1,
                changed = 48,
                changed1 = 4
            )
        }
    }
}
