package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LocalPassengerColors
import app.theme.PassengerTheme

/**
 * The theme's colours and text styles under the names that the about screen reads, taken from the
 * installed [PassengerTheme].
 */
object AppTheme {

    val colors: Colors
        @Composable @ReadOnlyComposable get() = Colors(LocalPassengerColors.current.blackColor)

    /** Colours of dividers and outlines. */
    val borderColors: Colors
        @Composable @ReadOnlyComposable get() = Colors(LocalPassengerColors.current.blackColor)

    val typography: Typography
        @Composable @ReadOnlyComposable get() = Typography(PassengerTheme.typography.heading3)

    class Colors(val black: Color)

    class Typography(val headingStyle: TextStyle)
}
