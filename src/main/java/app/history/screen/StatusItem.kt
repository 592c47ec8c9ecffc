package app.history.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppDimens

/**
 * Label, color, text style and modifier used to show a history status.
 */
internal abstract class StatusItem(
    val labelProvider: (Composer, Int) -> String,
    val colorProvider: (Composer, Int) -> Color,
    val textStyleProvider: (Composer, Int) -> TextStyle = DefaultTextStyle,
    val modifier: Modifier = Modifier.padding(AppDimens.spacing),
)
