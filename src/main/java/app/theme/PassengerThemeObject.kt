package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

    /**
     * The regular-weight set (lightTextStyles): body, caption and heading slots are Normal weight;
     * bodyStyle gives the semibold set.
     */
    val typography: PassengerAppTypography
        @Composable
        @ReadOnlyComposable
        get() = PassengerTypography.lightTextStyles

    /** [typography] in the compiler's form, as the history's status styles read it with the composer they are handed. */
    @Suppress("UNCHECKED_CAST")
    fun typography(composer: Composer, changed: Int): PassengerAppTypography {
        val read: @Composable () -> PassengerAppTypography = { typography }
        return (read as (Composer, Int) -> PassengerAppTypography)(composer, changed)
    }

    /**
     * The text styles of text typed into inputs; the same regular-weight set as [typography].
     */
    val inputTypography: PassengerAppTypography
        @Composable
        @ReadOnlyComposable
        get() = PassengerTypography.lightTextStyles

    /**
     * The palette provided by ProvideColors, for its brand roles such as the accent.
     */
    val brandColors: PassengerAppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalPassengerColors.current

    /**
     * Text colors by role over the palette provided by ProvideColors.
     */
    val colors: PassengerSemanticColors
        @Composable
        @ReadOnlyComposable
        get() = PassengerSemanticColors(LocalPassengerColors.current)

    /**
     * Selected controls take the Material primary pair, as the primary buttons do; unselected ones
     * take the palette's surface, main text and slate6 outline.
     */
    val colorScheme: PassengerColorScheme
        @Composable
        @ReadOnlyComposable
        get() {
            val palette = LocalPassengerColors.current
            return PassengerColorScheme(
                selectedContainer = MaterialTheme.colors.primary,
                unselectedContainer = palette.surfaceColor,
                onSelectedContainer = MaterialTheme.colors.onPrimary,
                onUnselectedContainer = palette.blackColor,
                outline = palette.slate6Color,
            )
        }
}
