package theme

import androidx.compose.ui.unit.dp
import app.theme.AppDimens

/**
 * Vertical gaps between the parts of a sheet, taken from the app's 16 and 24 size values.
 */
object Spacing {
    val medium = AppDimens.dimen12.dp

    val large = AppDimens.dimen14.dp
}
