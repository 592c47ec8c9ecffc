package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.PassengerSemanticColors
import app.theme.PassengerTheme

/**
 * Reads like a composition local: LocalAppColors.current gives the colour roles of the theme that
 * app.theme.ProvideTheme installs.
 */
object LocalAppColors {
    val current: PassengerSemanticColors
        @Composable
        @ReadOnlyComposable
        get() = PassengerTheme.colors
}
