/*
 * Builds the app theme by using one dark flag to pick both the app colour set and a Material
 * colour scheme. It then publishes the app colours through LocalPassengerColors and wraps the
 * content in MaterialTheme. ProvideTheme makes these choices and calls ProvideColors, which keeps
 * one remembered colour object and refreshes it on every pass. Reading LocalPassengerColors works
 * only inside ProvideColors.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * There is no usable default, so reading this in a composable outside ProvideColors throws
 * IllegalStateException. Because the local is static, swapping the provided object would recompose
 * the whole subtree, but ProvideColors passes the same remembered object each time.
 */
val LocalPassengerColors = staticCompositionLocalOf<PassengerAppColors> {
    error("No PassengerAppColors provided")
}

/**
 * The 27 palette entries are passed by position, so their order must match the PassengerAppColors
 * constructor. The dark set uses color28 to color54, and LightColors uses color01 to color27 in
 * the same slot order.
 */
val DarkColors = PassengerAppColors(
    PassengerPalette.color28,
    PassengerPalette.color29,
    PassengerPalette.color30,
    PassengerPalette.color31,
    PassengerPalette.color32,
    PassengerPalette.color33,
    PassengerPalette.color34,
    PassengerPalette.color35,
    PassengerPalette.color36,
    PassengerPalette.color37,
    PassengerPalette.color38,
    PassengerPalette.color39,
    PassengerPalette.color40,
    PassengerPalette.color41,
    PassengerPalette.color42,
    PassengerPalette.color43,
    PassengerPalette.color44,
    PassengerPalette.color45,
    PassengerPalette.color46,
    PassengerPalette.color47,
    PassengerPalette.color48,
    PassengerPalette.color49,
    PassengerPalette.color50,
    PassengerPalette.color51,
    PassengerPalette.color52,
    PassengerPalette.color53,
    PassengerPalette.color54
)

val LightColors = PassengerAppColors(
    PassengerPalette.color01,
    PassengerPalette.color02,
    PassengerPalette.color03,
    PassengerPalette.color04,
    PassengerPalette.color05,
    PassengerPalette.color06,
    PassengerPalette.color07,
    PassengerPalette.color08,
    PassengerPalette.color09,
    PassengerPalette.color10,
    PassengerPalette.color11,
    PassengerPalette.color12,
    PassengerPalette.color13,
    PassengerPalette.color14,
    PassengerPalette.color15,
    PassengerPalette.color16,
    PassengerPalette.color17,
    PassengerPalette.color18,
    PassengerPalette.color19,
    PassengerPalette.color20,
    PassengerPalette.color21,
    PassengerPalette.color22,
    PassengerPalette.color23,
    PassengerPalette.color24,
    PassengerPalette.color25,
    PassengerPalette.color26,
    PassengerPalette.color27
)

/**
 * Callers may pass isInDarkTheme to force a mode; otherwise the system setting is read on each
 * composition. The flag drives three choices that must agree: the app colour set, the base
 * Material scheme, and the surface and text colours used in the contrast check below.
 */
@Composable
fun ProvideTheme(
    isInDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (isInDarkTheme) DarkColors else LightColors

    // Create the Material colors
    val colorScheme = if (isInDarkTheme) {
        val dynamicColor = PassengerPalette.dynamicColor()
        // Only secondary, surface and onSurface from this scheme reach MaterialTheme unchanged.
        // The copy call below replaces primary and onPrimary with the contrast-checked values.
        darkColors(
            primary = dynamicColor,
            secondary = dynamicColor,
            surface = PassengerPalette.color39,
            onPrimary = contentColorFor(
                backgroundColor = dynamicColor,
                darkTextColor = PassengerPalette.color29,
                lightTextColor = PassengerPalette.color39,
            ),
            onSurface = PassengerPalette.color29
        )
    } else {
        lightColors(
            primary = PassengerPalette.dynamicColor(),
            secondary = PassengerPalette.dynamicColor(),
            surface = PassengerPalette.color12,
            onPrimary = contentColorFor(
                backgroundColor = PassengerPalette.dynamicColor(),
                darkTextColor = PassengerPalette.color02,
                lightTextColor = PassengerPalette.color12,
            ),
            onSurface = PassengerPalette.color02
        )
    }

    ProvideColors(colors = colors) {
        // Use the dynamic color as primary only when it stands out against the surface
        val dynamicColor = PassengerPalette.dynamicColor()
        // Contrast is measured against the active mode's surface colour, color39 for dark and
        // color12 for light. If the check fails, primary falls back to that mode's onSurface
        // colour, color29 or color02. For example, in dark mode a dynamic colour too close to
        // color39 gives primary color29.
        val primary = if (hasSufficientContrast(
                dynamicColor,
                if (isInDarkTheme) PassengerPalette.color39 else PassengerPalette.color12
            )
        ) {
            dynamicColor
        } else {
            if (isInDarkTheme) PassengerPalette.color29 else PassengerPalette.color02
        }
        // onPrimary is picked against the primary chosen above, so the text colour also matches
        // the fallback primary when it is used.
        val onPrimary = contentColorFor(
            backgroundColor = primary,
            darkTextColor = if (isInDarkTheme) PassengerPalette.color29 else PassengerPalette.color02,
            lightTextColor = if (isInDarkTheme) PassengerPalette.color39 else PassengerPalette.color12,
        )
        MaterialTheme(
            colors = colorScheme.copy(primary = primary, onPrimary = onPrimary),
            typography = typography,
            shapes = UndefinedShapes,
            content = content
        )
    }
}

@Composable
fun ProvideColors(
    colors: PassengerAppColors,
    content: @Composable () -> Unit
) {
    val currentColors by rememberUpdatedState(colors)
    // The remembered object survives recompositions, and the update call that follows passes it
    // the latest colours on every pass. A theme switch therefore reaches the existing object
    // instead of providing a new one.
    val colorPalette = remember { currentColors.copy() }
    colorPalette.update(currentColors)
    CompositionLocalProvider(LocalPassengerColors provides colorPalette, content = content)
}
