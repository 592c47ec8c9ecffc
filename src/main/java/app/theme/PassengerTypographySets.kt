package app.theme

/**
 * Named access to the three style sets declared at the top level of PassengerTypography.kt.
 */
object PassengerTypography {
    val lightTextStyles: PassengerAppTypography
        get() = app.theme.lightTextStyles

    val semiboldTextStyles: PassengerAppTypography
        get() = app.theme.semiboldTextStyles

    val boldTextStyles: PassengerAppTypography
        get() = app.theme.boldTextStyles
}
