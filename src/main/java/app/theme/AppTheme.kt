package app.theme

/**
 * The offer, payment method and tip screens' theme values by role: the app's one AppTheme of roles.
 */
typealias AppTheme = theme.AppTheme
