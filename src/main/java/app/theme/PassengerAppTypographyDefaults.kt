package app.theme

/**
 * Default typography sets by role, each taken from one weight in PassengerTypography.
 */
object PassengerAppTypographyDefaults {
    val headingStyle: PassengerAppTypography = PassengerTypography.lightTextStyles

    val bodyStyle: PassengerAppTypography = PassengerTypography.semiboldTextStyles

    val captionStyle: PassengerAppTypography = PassengerTypography.boldTextStyles
}
