package app.model

import androidx.compose.ui.graphics.Color
import app.toolbar.NavigationButton
import app.toolbar.ToolbarAction

/**
 * What the title bar shows: title and subtitle lines, an optional bar colour (null takes the theme
 * surface), the navigation button at the start and an action at the end.
 */
data class ScreenState(
    val title: String? = null,
    val subtitle: String? = null,
    val backgroundColor: Color? = null,
    val navigationButton: NavigationButton? = null,
    val action: ToolbarAction? = null,
)
