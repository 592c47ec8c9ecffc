package theme

import androidx.compose.ui.unit.dp

/** The tooltip sheet's padding around its content, the gap between its parts and the space above its title. */
object PassengerAppDimens {
    val sheetContentPadding = 16.dp
    val spacing2x = 16.dp
    val titleTopPadding = 8.dp
}
