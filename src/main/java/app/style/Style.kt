package app.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.PassengerTheme

/** The theme's content colours by the roles the booking rows read. */
class ContentColors(val primary: Color, val accent: Color)

/** The theme's surface colours by the roles the booking rows read. */
class SurfaceColors(val secondary: Color, val background: Color, val border: Color, val emphasis: Color)

/** One weight of the body text in three sizes. */
class TextSizes(val small: TextStyle, val normal: TextStyle, val large: TextStyle)

/** The body text by weight. */
class Typography(val regular: TextSizes, val medium: TextSizes, val bold: TextSizes)

@Composable
fun contentColors() = PassengerTheme.colors.let { ContentColors(primary = it.textPrimary, accent = it.accent) }

@Composable
fun surfaceColors() = PassengerTheme.colors.let { SurfaceColors(secondary = it.textSecondary, background = it.surface, border = it.border, emphasis = it.primary) }

@Composable
fun typography(): Typography {
    val body = PassengerTheme.typography.body
    fun sizes(weight: FontWeight) = TextSizes(body.copy(fontWeight = weight, fontSize = 12.sp), body.copy(fontWeight = weight), body.copy(fontWeight = weight, fontSize = 18.sp))
    return Typography(sizes(FontWeight.Normal), sizes(FontWeight.Medium), sizes(FontWeight.Bold))
}
