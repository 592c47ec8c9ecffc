package designsystem

/**
 * The installed theme's colours, text styles and palette under the names the banners read.
 */
typealias PassengerAppTheme = theme.PassengerAppTheme
