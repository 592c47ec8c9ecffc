package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.PassengerPalette

/**
 * The brand colour (taxi amber) that ProvideTheme installs as Material primary.
 */
val PrimaryColor: Color = PassengerPalette.dynamicColor()
