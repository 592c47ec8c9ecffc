package app.theme

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.core.graphics.ColorUtils
import com.belronex.taxis1010.R
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Contrast ratio threshold; above 1.5 the content color counts as readable on the background.
 */
private const val CONTRAST = 1.5

/**
 * Returns the color for content drawn on top of [background], [onPrimaryColor] being the desired content color.
 *
 * @return the onPrimaryTextColor resource if the contrast between [onPrimaryColor] and [background] is greater
 * than 1.5 or if that resource id counts as light, otherwise black if [slate10] is light and white if it is dark.
 */
@Composable
fun contentColorFor(onPrimaryColor: ComposeColor, slate10: ComposeColor, background: ComposeColor): ComposeColor =
    when {

        // The first branch returns the resource, so the contrast check in the fallback is always
        // false and the fallback uses slate10.
        hasEnoughContrast(onPrimaryColor, background) -> colorResource(R.color.onPrimaryTextColor)

        // Passes a resource id, not a color, so the id's own bits are read as ARGB channels.
        isLightColor(R.color.onPrimaryTextColor) -> colorResource(R.color.onPrimaryTextColor)

        else -> PassengerTheme

            .run {
                val fallbackColor = if (hasEnoughContrast(onPrimaryColor, background)) onPrimaryColor else slate10

                // Black goes on light colors and white on dark ones.
                return@run ComposeColor(if (isLightColor(fallbackColor.toArgb())) Color.BLACK else Color.WHITE)
            }
    }

/**
 * Resolves a theme color attribute (like colorPrimary) to a @ColorInt.
 */
fun resolveThemeColor(context: Context, @AttrRes attrResId: Int): Int {
    // With resolveRefs true, the typed value holds the final color rather than a reference to it.
    val typedValue = TypedValue()
    val theme: Resources.Theme = context.theme
    theme.resolveAttribute(attrResId, typedValue, true)
    @ColorInt val color: Int = typedValue.data
    return color
}

/**
 * Reads the argument's bits as ARGB channels. Weighted sum of 0.299 R, 0.587 G and 0.114 B; pure
 * white gives 255, so lum is 0 and the color counts as light.
 */
fun isLightColor(@ColorRes colorResId: Int): Boolean {
    val r: Double = Color.red(colorResId) * .299
    val g: Double = Color.green(colorResId) * .587
    val b: Double = Color.blue(colorResId) * .114

    val lum: Double = 1 - (r + g + b) / 255.0

    return lum < 0.5
}

/**
 * Ratio from ColorUtils.calculateContrast, which runs from 1 (equal) to 21 (black on white).
 */
fun hasEnoughContrast(foreground: ComposeColor, background: ComposeColor): Boolean =
    ColorUtils.calculateContrast(
        foreground.toArgb(),
        background.toArgb(),
    ) > CONTRAST

/**
 * Undefined and any unexpected night mode count as light mode.
 */
fun Context.isDarkMode(): Boolean =
    when (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) {
        UI_MODE_NIGHT_YES -> true
        UI_MODE_NIGHT_NO -> false
        UI_MODE_NIGHT_UNDEFINED -> false
        else -> false
    }
