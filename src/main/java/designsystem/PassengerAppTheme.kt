package designsystem

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LocalPassengerColors
import app.theme.PassengerAppTypographyDefaults

/**
 * The installed theme's colours, text styles and palette under the names the banners read.
 */
object PassengerAppTheme {

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            background = LocalPassengerColors.current.backgroundColor,
            success = LocalPassengerColors.current.successColor,
            surfaceContainer = LocalPassengerColors.current.surfaceUtilColor,
            onSurfaceContainer = LocalPassengerColors.current.onSurfaceColorColor,
        )

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Typography(headingStyle = PassengerAppTypographyDefaults.styles.headingStyle)

    val palette: Palette
        @Composable
        @ReadOnlyComposable
        get() = Palette(barBackground = LocalPassengerColors.current.surfaceUtilColor)

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

    class Colors(val background: Color, val success: Color, val surfaceContainer: Color, val onSurfaceContainer: Color)

    class Typography(val headingStyle: TextStyle)

    class Palette(val barBackground: Color)
}
