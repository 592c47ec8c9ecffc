package app.icons

import androidx.annotation.DrawableRes

/**
 * The navigation icon of a title bar and its tap action.
 */
data class CardIcon(@DrawableRes val icon: Int, val onClick: () -> Unit = {})
