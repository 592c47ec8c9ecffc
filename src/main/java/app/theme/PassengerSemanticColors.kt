package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Role names over the provided palette. The getters read the palette's state, so readers follow
 * theme changes; in the dark set the black slot holds light text.
 */
@Stable
class PassengerSemanticColors(private val palette: PassengerAppColors) {
    /**
     * Main text: near-black on light surfaces, near-white on dark ones.
     */
    val text: Color
        get() = palette.blackColor

    /**
     * Muted text for descriptions; slate10 stays readable on the surface in both sets.
     */
    val secondaryText: Color
        get() = palette.slate10

    /**
     * Title text; the same as [text].
     */
    val textPrimary: Color
        get() = palette.blackColor

    /**
     * Subtitle text; the same as [secondaryText].
     */
    val textSecondary: Color
        get() = palette.slate10

    /**
     * Small icons beside text, in the muted text colour.
     */
    val iconTint: Color
        get() = palette.slate10

    /**
     * Fill of the round navigation button in the title bar.
     */
    val navigationButtonBackground: Color
        get() = palette.slate11Color
}
