package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import app.theme.AppDimens

/**
 * Screen dimensions; the default applies when no screen provides its own.
 */
val LocalDimensions = staticCompositionLocalOf { Dimensions() }

class Dimensions(val screenPadding: Dp = AppDimens.spacing)
