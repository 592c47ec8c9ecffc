package icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/**
 * An icon drawn from a drawable resource at [size].
 */
data class DrawableIcon(@DrawableRes val resId: Int, val size: Dp)
