/*
 * Holds fixed theme values built once with the object, not read from a Compose theme, so they stay
 * the same in light and dark mode. Each nested class groups one role, and the object's properties
 * make one instance of each.
 */
package sa

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Theme values by role of the pairing screen and the ride's tip sheet: colours, text styles, the input's shape. */
object AppTheme {
    class Colors(val text: Color, val error: Color) {
        /**
         * Set inside the class, not by the constructor, so callers of Colors cannot change it.
         */
        val iconTint = Color(0xFF5F6368)
        val inputBorder = Color(0xFF9AA0A6)
        /**
         * Both follow text, so one constructor argument sets all three.
         */
        val labelText = text
        val inputText = text
    }
    class Neutral(val secondary: Color)
    class Title(val medium: TextStyle)
    class Body(val regular: TextStyle)
    class Typography(val title: Title, val body: Body) {
        val headingStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        val inputStyle = TextStyle(fontSize = 16.sp)
    }
    class Shapes(val input: Shape)
    class BrandColors(val cursor: Color)

    val colors = Colors(text = Color(0xFF1B1B1F), error = Color(0xFFB3261E))
    val neutral = Neutral(secondary = Color(0xFF5F6368))
    val typography = Typography(Title(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)), Body(TextStyle(fontSize = 16.sp)))
    val shapes = Shapes(RoundedCornerShape(8.dp))
    val brandColors = BrandColors(Color(0xFF1A73E8))
}
