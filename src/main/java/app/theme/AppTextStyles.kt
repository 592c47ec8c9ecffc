package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles of whole screens.
 */
object AppTextStyles {
    val screenTitle: TextStyle = PassengerTypography.semiboldTextStyles.heading2
}
