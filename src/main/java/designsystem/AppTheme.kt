package designsystem

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerTypography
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
                medium = PassengerTypography.semiboldTextStyles.heading2.copy(fontFamily = MaterialTheme.typography.body1.fontFamily),
            ),
            body = Body(
                large = PassengerTypography.lightTextStyles.bodyText.copy(fontFamily = MaterialTheme.typography.body1.fontFamily),
            ),
        )

    class Typography(val headline: Headline, val body: Body)

    class Headline(val medium: TextStyle)

    class Body(val large: TextStyle)
}
