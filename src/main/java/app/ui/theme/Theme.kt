/*
 * Builds the vehicle list's colour, shape and typography holders from PassengerTheme; each call
 * makes new holders, and the composable ones must run in composition.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme

/** The app theme's values as the offer's vehicle list asks for them by call. */
object Theme {
    class Colors(val card: Color, val textSecondary: Color)

    class Shapes(val card: Shape)

    class Typography(val bodyMedium: TextStyle)

    @Composable
    fun colors() = Colors(PassengerTheme.brandColors.surface, PassengerTheme.colors.textSecondary)

    /**
     * Not composable, since it reads no theme value; each call makes a new 8 dp rounded shape.
     */
    fun shapes() = Shapes(RoundedCornerShape(8.dp))

    @Composable
    fun typography() = Typography(PassengerTheme.typography.body)
}
