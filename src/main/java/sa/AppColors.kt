package sa

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.PassengerAppTypography
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme

/** The theme's colours by the roles the ride screens read. */
class AppColors(val backgroundSecondary: Color, val border: Color, val textPrimary: Color)

@Composable
fun appColors() = PassengerTheme.colors.let { AppColors(backgroundSecondary = it.surface, border = it.border, textPrimary = it.textPrimary) }

/** The theme's text styles by the roles the ride screens read. */
class AppTypography(val headingStyle: PassengerAppTypography)

@Composable
fun appTypography() = AppTypography(PassengerAppTypographyDefaults.headingStyle)
