package app.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * WCAG AA contrast for normal text; contentColorFor prefers dark text up to this ratio.
 */
private const val TEXT_CONTRAST = 4.5

/**
 * Material shapes installed by ProvideTheme: the 4 dp / square set from DefaultTextStyles.
 */
val UndefinedShapes: Shapes = DefaultTextStyles.defaultTextStyle

/**
 * Same rule as hasEnoughContrast: a ratio above 1.5 lets [foreground] stand out on [background].
 */
fun hasSufficientContrast(foreground: Color, background: Color): Boolean =
    hasEnoughContrast(foreground, background)

/**
 * Picks the text color for [backgroundColor]: [darkTextColor] when it reaches [minContrast],
 * otherwise whichever of the two contrasts more. The extra parameter also keeps this overload
 * apart from the three-color contentColorFor in ColorUtils.kt.
 */
fun contentColorFor(
    backgroundColor: Color,
    darkTextColor: Color,
    lightTextColor: Color,
    minContrast: Double = TEXT_CONTRAST,
): Color {
    val darkContrast = contrastRatio(darkTextColor, backgroundColor)
    return when {
        darkContrast >= minContrast -> darkTextColor
        contrastRatio(lightTextColor, backgroundColor) > darkContrast -> lightTextColor
        else -> darkTextColor
    }
}

/**
 * Ratio of relative luminances as in WCAG, from 1 (equal) to 21 (black on white).
 */
private fun contrastRatio(first: Color, second: Color): Double {
    val l1 = first.luminance() + 0.05
    val l2 = second.luminance() + 0.05
    return (maxOf(l1, l2) / minOf(l1, l2)).toDouble()
}
