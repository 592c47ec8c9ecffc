/*
 * Holds the app palette as Compose snapshot state: each constructor argument seeds one
 * mutableStateOf property, so composables that read a color recompose when it changes. The setters
 * are private, so values change only through update, which copies all 27 colors from another
 * instance; copy makes a fresh instance from the current values. Role getters such as accent or
 * divider map screen-facing names onto palette entries, and current reads the instance the
 * surrounding theme provides through a composition local.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class PassengerAppColors(
    cyan: Color,
    black: Color,
    white: Color,
    slate1: Color,
    slate2: Color,
    slate3: Color,
    slate4: Color,
    slate5: Color,
    slate6: Color,
    slate7: Color,
    slate8: Color,
    slate9: Color,
    slate11: Color,
    gray: Color,
    salmon: Color,
    onPrimaryColor: Color,
    onSurfaceColor: Color,
    surfaceUtilColor: Color,
    primaryColor: Color,
    slate10: Color,
    errorColor: Color,
    successColor: Color,
    warningColor: Color,
    infoColor: Color,
    surfaceColor: Color,
    backgroundColor: Color,
    secondaryColor: Color,
) {
    /**
     * The setter is private, so colors can change only inside this class; only update changes
     * them.
     */
    var surfaceUtilColor by mutableStateOf(surfaceUtilColor)
        private set

    var primaryColor by mutableStateOf(primaryColor)
        private set

    /**
     * slate10 keeps the bare parameter name while slate11 is exposed as slate11Color; copy and
     * update must use these exact property names.
     */
    var slate10 by mutableStateOf(slate10)
        private set

    var errorColor by mutableStateOf(errorColor)
        private set

    var successColor by mutableStateOf(successColor)
        private set

    var warningColor by mutableStateOf(warningColor)
        private set

    var infoColor by mutableStateOf(infoColor)
        private set

    var slate11Color by mutableStateOf(slate11)
        private set
    var grayColor by mutableStateOf(gray)
        private set
    var salmonColor by mutableStateOf(salmon)
        private set
    var cyanColor by mutableStateOf(cyan)
        private set
    var blackColor by mutableStateOf(black)
        private set
    var slate1Color by mutableStateOf(slate1)
        private set
    var slate2Color by mutableStateOf(slate2)
        private set
    var slate3Color by mutableStateOf(slate3)
        private set
    var slate4Color by mutableStateOf(slate4)
        private set
    var slate5Color by mutableStateOf(slate5)
        private set
    var slate6Color by mutableStateOf(slate6)
        private set
    var slate7Color by mutableStateOf(slate7)
        private set
    var slate8Color by mutableStateOf(slate8)
        private set
    var slate9Color by mutableStateOf(slate9)
        private set
    var whiteColor by mutableStateOf(white)
        private set
    /**
     * The onPrimaryColor and onSurfaceColor parameters gain a second Color suffix here; copy
     * passes them back under the parameter names.
     */
    var onPrimaryColorColor by mutableStateOf(onPrimaryColor)
        private set
    var onSurfaceColorColor by mutableStateOf(onSurfaceColor)
        private set

    var surfaceColor by mutableStateOf(surfaceColor)
        private set

    var backgroundColor by mutableStateOf(backgroundColor)
        private set

    var secondaryColor by mutableStateOf(secondaryColor)
        private set

    /**
     * New instance holding the current values; ProvideColors remembers it and refreshes it
     * through update.
     */
    fun copy(): PassengerAppColors = PassengerAppColors(
        cyan = cyanColor,
        black = blackColor,
        white = whiteColor,
        slate1 = slate1Color,
        slate2 = slate2Color,
        slate3 = slate3Color,
        slate4 = slate4Color,
        slate5 = slate5Color,
        slate6 = slate6Color,
        slate7 = slate7Color,
        slate8 = slate8Color,
        slate9 = slate9Color,
        slate11 = slate11Color,
        gray = grayColor,
        salmon = salmonColor,
        onPrimaryColor = onPrimaryColorColor,
        onSurfaceColor = onSurfaceColorColor,
        surfaceUtilColor = surfaceUtilColor,
        primaryColor = primaryColor,
        slate10 = slate10,
        errorColor = errorColor,
        successColor = successColor,
        warningColor = warningColor,
        infoColor = infoColor,
        surfaceColor = surfaceColor,
        backgroundColor = backgroundColor,
        secondaryColor = secondaryColor,
    )

    /**
     * Copies every value from [other] into this instance's state, so readers recompose.
     */
    fun update(other: PassengerAppColors) {
        // A new color must be added to the constructor, its property, copy and here, or copies and
        // updates keep the old value. Each assignment is a separate state write; under the default
        // structural equality policy an unchanged color does not invalidate its readers.
        cyanColor = other.cyanColor
        blackColor = other.blackColor
        whiteColor = other.whiteColor
        slate1Color = other.slate1Color
        slate2Color = other.slate2Color
        slate3Color = other.slate3Color
        slate4Color = other.slate4Color
        slate5Color = other.slate5Color
        slate6Color = other.slate6Color
        slate7Color = other.slate7Color
        slate8Color = other.slate8Color
        slate9Color = other.slate9Color
        slate11Color = other.slate11Color
        grayColor = other.grayColor
        salmonColor = other.salmonColor
        onPrimaryColorColor = other.onPrimaryColorColor
        onSurfaceColorColor = other.onSurfaceColorColor
        surfaceUtilColor = other.surfaceUtilColor
        primaryColor = other.primaryColor
        slate10 = other.slate10
        errorColor = other.errorColor
        successColor = other.successColor
        warningColor = other.warningColor
        infoColor = other.infoColor
        surfaceColor = other.surfaceColor
        backgroundColor = other.backgroundColor
        secondaryColor = other.secondaryColor
    }

    /**
     * Role names that screens read from the palette: the brand accent, unselected controls, and
     * the surface and background with the text drawn on them.
     */
    val accent: Color
        get() = primaryColor

    /**
     * routeColor, accent and primary all read primaryColor, so changing it repaints all three.
     */
    val routeColor: Color
        get() = primaryColor

    val primary: Color
        get() = primaryColor

    /**
     * Unselected controls read slate7Color.
     */
    val inactive: Color
        get() = slate7Color

    val background: Color
        get() = backgroundColor

    val surface: Color
        get() = surfaceColor

    val onSurface: Color
        get() = onSurfaceColorColor

    /**
     * Reads blackColor, so it follows the black entry, not the surface roles.
     */
    val foregroundPrimary: Color
        get() = blackColor

    /**
     * Dividers read slate3Color.
     */
    val divider: Color
        get() = slate3Color

    /**
     * msg and onSurface both read onSurfaceColorColor.
     */
    val msg: Color
        get() = onSurfaceColorColor

    /** Main text and icons, by their role (see [PassengerSemanticColors]). */
    val textPrimary: Color get() = PassengerSemanticColors(this).textPrimary

    /**
     * A new PassengerSemanticColors wraps this palette on every read of textPrimary or
     * iconPrimary; iconPrimary takes its icon entry.
     */
    val iconPrimary: Color get() = PassengerSemanticColors(this).icon

    companion object {
        /**
         * The colours that the theme around the caller provides.
         */
        val current: PassengerAppColors
            @Composable @ReadOnlyComposable get() = LocalPassengerColors.current
    }
}
