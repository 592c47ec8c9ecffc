package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme

/** The app theme's colours by role and its title and body text styles, as the tooltip sheet reads them. */
object CurrentTheme {
    val colors
        @Composable
        @ReadOnlyComposable
        get() = PassengerTheme.colors

    val typography = Typography

    object Typography {
        val headings = Headings
        val body = Body
    }

    object Headings {
        val title get() = PassengerAppTypographyDefaults.bodyStyle.heading3
    }

    object Body {
        val regular get() = PassengerAppTypographyDefaults.bodyStyle.bodyText
    }
}
