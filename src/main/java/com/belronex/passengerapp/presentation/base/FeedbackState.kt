/*
 * Base for feedback states that hold optional icon, message and colour resource ids. The colour
 * defaults to white, and the icon and message default to null.
 */
package com.belronex.passengerapp.presentation.base

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belronex.taxis1010.R

abstract class FeedbackState(
    @DrawableRes val iconRes: Int? = null,
    @StringRes val messageRes: Int? = null,
    @ColorRes val colorRes: Int? = R.color.white
) {
    val icon: Drawable? = null
    val message: String? = null
}
