package atom

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme

/** The card colours and shapes of the history list, taken from the app's theme. */
object AtomTheme {
    class Colors(val onBorderDefault: Color, val backgroundDefault: Color)

    class Shapes(val a: Shape)

    val colors: Colors
        @Composable @ReadOnlyComposable get() = Colors(PassengerTheme.colors.border, PassengerTheme.colors.surface)

    val shapes = Shapes(RoundedCornerShape(8.dp))
}
