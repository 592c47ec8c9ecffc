package app.modifier

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A border [width] dp wide in [color], following [shape]. */
fun Modifier.bordered(width: Int, color: Color, shape: Shape) = border(width.dp, color, shape)
