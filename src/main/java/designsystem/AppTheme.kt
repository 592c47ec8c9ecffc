package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerTypography
import theme.AppTypography
import theme.PassengerAppTheme

/**
 * Design system access to the app theme: the same colors as PassengerAppTheme, with text styles
 * grouped by role and size.
 */
object AppTheme {

    val colors: PassengerAppTheme.Colors
        @Composable
        @ReadOnlyComposable
        get() = PassengerAppTheme.colors

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Typography(
            headline = Headline(
                medium = PassengerTypography.semiboldTextStyles.heading2.merge(AppTypography.family),
            ),
            body = Body(
                large = PassengerTypography.lightTextStyles.bodyText.merge(AppTypography.family),
            ),
        )

    class Typography(val headline: Headline, val body: Body)

    class Headline(val medium: TextStyle)

    class Body(val large: TextStyle)
}
