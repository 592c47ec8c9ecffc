package designsystem

/**
 * The app theme under the design-system name these components use.
 */
typealias DesignTheme = app.theme.PassengerTheme
