/*
 * Repackages the installed passenger theme's colours and text styles into the Colors and
 * Typography holders that the about screen reads. Each getter builds a fresh holder on every read
 * and must be read during composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LocalPassengerColors
import app.theme.PassengerTheme
import app.theme.PassengerTypography

/**
 * The theme's colours and text styles under the names that the about screen reads, taken from the
 * installed [PassengerTheme].
 */
object AppTheme {

    val colors: Colors
        /**
         * black comes from the local passenger colours; the other three slots come from
         * PassengerTheme.colors, with surface used as the card background.
         */
        @Composable @ReadOnlyComposable get() = Colors(
            LocalPassengerColors.current.blackColor,
            textPrimary = PassengerTheme.colors.textPrimary,
            textSecondary = PassengerTheme.colors.textSecondary,
            cardBackground = PassengerTheme.colors.surface,
        )

    /** Colours of dividers and outlines. */
    val borderColors: Colors
        /**
         * Only black is passed, so every other slot takes its default and all four colours are
         * blackColor.
         */
        @Composable @ReadOnlyComposable get() = Colors(LocalPassengerColors.current.blackColor)

    val typography: Typography
        @Composable @ReadOnlyComposable get() = Typography(PassengerTheme.typography.heading3, body = PassengerTheme.typography.bodyText)

    /** The bold-weight styles. */
    val boldTypography: Typography
        @Composable @ReadOnlyComposable get() = Typography(
            PassengerTypography.boldTextStyles.heading3,
            body = PassengerTypography.boldTextStyles.bodyText,
        )

    class Colors(
        val black: Color,
        val textPrimary: Color = black,
        val textSecondary: Color = black,
        val cardBackground: Color = black,
    )

    /**
     * body falls back to the heading style when it is not given.
     */
    class Typography(val headingStyle: TextStyle, val body: TextStyle = headingStyle)
}
