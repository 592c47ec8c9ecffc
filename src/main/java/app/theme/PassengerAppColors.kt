package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Each color is Compose state, so composables that read one recompose when it changes.
 */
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
     * The setter is private, so colors can change only inside this class; nothing here changes
     * them yet.
     */
    var surfaceUtilColor by mutableStateOf(surfaceUtilColor)
        private set

    var primaryColor by mutableStateOf(primaryColor)
        private set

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

    /**
     * These properties add a Color suffix to the parameter names, which gives the doubled names
     * onPrimaryColorColor and onSurfaceColorColor.
     */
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
}
