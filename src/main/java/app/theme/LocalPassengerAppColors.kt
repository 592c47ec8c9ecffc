package app.theme

/** The theme's palette under the name the vehicle list reads it by (`LocalPassengerAppColors.current`). */
typealias LocalPassengerAppColors = PassengerAppColors
