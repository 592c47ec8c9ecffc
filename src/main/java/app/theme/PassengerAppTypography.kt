package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Immutable, so Compose may skip recomposing when an equal instance is passed.
 */
@Immutable
data class PassengerAppTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val display4: TextStyle,
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val buttonText: TextStyle,
    val subHead: TextStyle,
    val bodyText: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
) {
    /**
     * Title bar title.
     */
    val titleStyle: TextStyle
        get() = heading3

    /**
     * Title bar subtitle.
     */
    val subtitleStyle: TextStyle
        get() = bodyText

    /**
     * Text typed into inputs.
     */
    val body: TextStyle
        get() = bodyText

    val bodyPrimary: TextStyle
        get() = bodyText

    val caption: TextStyle
        get() = caption1

    val label: TextStyle
        get() = caption1

    val title: TextStyle
        get() = heading3

    /**
     * The regular-weight and bold sets, for callers that choose the weight where they draw.
     */
    val regular: PassengerAppTypography
        get() = lightTextStyles

    val bold: PassengerAppTypography
        get() = boldTextStyles

    /**
     * The semibold set, for figures that stand out.
     */
    val accent: PassengerAppTypography
        get() = semiboldTextStyles

    /** A paragraph of text, and the same in bold. */
    val paragraph: TextStyle
        get() = bodyText

    val paragraphBold: TextStyle
        get() = boldTextStyles.bodyText

    companion object {
        /** The theme's second heading, as the prebooking confirmation's title reads it. */
        val heading2: TextStyle
            get() = PassengerAppTypographyDefaults.bodyStyle.heading2
    }
}
