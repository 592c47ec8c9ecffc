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

    /**
     * Hints under fields and placeholders inside them.
     */
    val hint: Color
        get() = palette.slate10

    val placeholder: Color
        get() = palette.slate10

    /**
     * Icons beside text in the main text colour.
     */
    val icon: Color
        get() = palette.blackColor

    /**
     * Lines between rows and sections, and outlines of handles.
     */
    val divider: Color
        get() = palette.slate11Color

    val border: Color
        get() = palette.slate6Color

    /**
     * The brand colour, for accents such as the loading wave.
     */
    val primary: Color
        get() = palette.primaryColor

    /**
     * Links and other tappable text; the brand colour.
     */
    val accent: Color
        get() = palette.primaryColor

    /**
     * Fill behind a via stop row.
     */
    val viaBackground: Color
        get() = palette.surfaceUtilColor

    /**
     * Error texts and outlines.
     */
    val error: Color
        get() = palette.errorColor

    /**
     * The screen behind cards, and the card surface with the text drawn on it.
     */
    val background: Color
        get() = palette.backgroundColor

    val onSurface: Color
        get() = palette.onSurfaceColorColor

    /**
     * The most raised container fill, such as a summary card on the sheet.
     */
    val surfaceContainerHighest: Color
        get() = palette.slate11Color

    /**
     * Fill of text inputs.
     */
    val inputBackground: Color
        get() = palette.surfaceUtilColor

    /**
     * Fill of a text input in error: the error colour, faint, so the text stays readable.
     */
    val errorBackground: Color
        get() = palette.errorColor.copy(alpha = 0.08f)

    /**
     * Hint text inside a text input in error.
     */
    val errorHint: Color
        get() = palette.errorColor

    /**
     * Fill of input surfaces, and the outline drawn around them.
     */
    val surface: Color
        get() = palette.surfaceColor

    val outline: Color
        get() = palette.slate6Color

    /**
     * Behind banner images.
     */
    val bannerBackground: Color
        get() = palette.surfaceUtilColor

    /** Text that marks a state, and text that stands out. */
    val textActive: Color
        get() = palette.primaryColor

    val textBright: Color
        get() = palette.blackColor
}
