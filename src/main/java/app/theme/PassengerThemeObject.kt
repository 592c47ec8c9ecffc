package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Entry point for callers that name the theme as an object; both call forms apply the top-level
 * ProvideTheme with the system dark setting.
 */
object PassengerTheme {

    /**
     * Same as the top-level ProvideTheme, for callers that write PassengerTheme.ProvideTheme { }.
     */
    @Composable
    fun ProvideTheme(content: @Composable () -> Unit) {
        app.theme.ProvideTheme(content = content)
    }

    /**
     * Lets callers write PassengerTheme { } as if the object were a composable function.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        app.theme.ProvideTheme(content = content)
    }

    /**
     * The semibold body style set from PassengerAppTypographyDefaults.
     */
    val bodyStyle: PassengerAppTypography
        get() = PassengerAppTypographyDefaults.bodyStyle

    /**
     * The Material shapes installed by ProvideTheme (UndefinedShapes unless overridden).
     */
    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes
}
