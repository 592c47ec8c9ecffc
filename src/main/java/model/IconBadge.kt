package model

import androidx.annotation.DrawableRes

/**
 * A small round badge on an icon: [text] when there is one, else the drawable; shown only while
 * [isSuccess].
 */
data class IconBadge(
    val isSuccess: Boolean,
    val text: String? = null,
    @DrawableRes val drawableResId: Int? = null,
)
