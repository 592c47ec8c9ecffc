/*
 * Picks default typography sets from PassengerTypography: light for headings, semibold for body,
 * bold for captions, plus Styles wrapping the light heading3.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

object PassengerAppTypographyDefaults {
    val headingStyle: PassengerAppTypography = PassengerTypography.lightTextStyles

    val bodyStyle: PassengerAppTypography = PassengerTypography.semiboldTextStyles

    val captionStyle: PassengerAppTypography = PassengerTypography.boldTextStyles

    /** Single text styles by role. */
    val styles: Styles = Styles(headingStyle.heading3)

    class Styles(val headingStyle: TextStyle)
}
