package designsystem

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerPalette

/** The theme's colours by the roles the ride summary reads. */
class DesignColors(val warning: Color)

/** The theme's text styles by the roles the ride summary reads. */
class DesignTypography(val small: TextStyle)

@Composable
fun appColors() = DesignColors(warning = PassengerPalette.color23)

@Composable
fun appShapes() = MaterialTheme.shapes

@Composable
fun appTypography() = DesignTypography(small = PassengerAppTypographyDefaults.bodyStyle.caption2)
