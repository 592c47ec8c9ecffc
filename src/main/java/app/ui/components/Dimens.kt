package app.ui.components

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the components in this package.
 */
object Dimens {
    /**
     * 48 dp, the minimum touch target height, so short labels still give a tappable button.
     */
    val buttonMinHeight = 48.dp
}
