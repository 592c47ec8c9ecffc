package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Theme values by role for the tip input dialog, read from the theme that ProvideTheme installs,
 * so they follow the light and dark setting.
 */
object PassengerAppTheme {

    class Shapes(val dialog: Shape)

    class Colors(val surface: Color, val onSurface: Color)

    class Typography(val title: TextStyle, val input: TextStyle)

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = Shapes(dialog = MaterialTheme.shapes.medium)

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(surface = MaterialTheme.colors.surface, onSurface = MaterialTheme.colors.onSurface)

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Typography(title = theme.PassengerAppTheme.typography.title, input = PassengerTheme.inputTypography.bodyText)
}

/** The tip input dialog's gap between its parts, the app's 16 size value. */
object PassengerAppDimens {
    val spacing = AppDimens.contentPadding
}
