package app.toolbar

import androidx.annotation.DrawableRes

/**
 * The round button at the start of the title bar, for example back or close.
 */
data class NavigationButton(
    @DrawableRes val icon: Int,
    val onClick: () -> Unit,
)
