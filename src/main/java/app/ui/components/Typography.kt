package app.ui.components

import androidx.compose.ui.text.TextStyle
import app.theme.PassengerTypography

/**
 * One type size; only the semibold weight is read by the buttons.
 */
class TypographyStyle(val semiBold: TextStyle)

/**
 * Button text sizes taken from the semibold set in PassengerTypography: h4 and h5 for button
 * labels, b1 and b2 for smaller body text.
 */
object Typography {
    val h4 = TypographyStyle(semiBold = PassengerTypography.semiboldTextStyles.heading4)

    val h5 = TypographyStyle(semiBold = PassengerTypography.semiboldTextStyles.buttonText)

    val b1 = TypographyStyle(semiBold = PassengerTypography.semiboldTextStyles.bodyText)

    val b2 = TypographyStyle(semiBold = PassengerTypography.semiboldTextStyles.caption1)
}
