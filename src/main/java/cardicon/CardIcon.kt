package cardicon

import androidx.annotation.DrawableRes

/**
 * An icon of a profile screen: its image, what it says to screen readers, and its tap action.
 */
data class CardIcon(
    @DrawableRes val resId: Int,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null,
)
