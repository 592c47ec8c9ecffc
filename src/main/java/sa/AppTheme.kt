package sa

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Theme values by role of the pairing screen: text colours and text styles. */
object AppTheme {
    class Colors(val text: Color, val error: Color)
    class Neutral(val secondary: Color)
    class Title(val medium: TextStyle)
    class Body(val regular: TextStyle)
    class Typography(val title: Title, val body: Body)

    val colors = Colors(text = Color(0xFF1B1B1F), error = Color(0xFFB3261E))
    val neutral = Neutral(secondary = Color(0xFF5F6368))
    val typography = Typography(Title(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)), Body(TextStyle(fontSize = 16.sp)))
}
