package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Container colors for selectable controls: a selected one is filled with the primary color, an
 * unselected one sits on the surface with an outline.
 */
@Immutable
class PassengerColorScheme(
    val selectedContainer: Color,
    val unselectedContainer: Color,
    val onSelectedContainer: Color,
    val onUnselectedContainer: Color,
    val outline: Color,
)
