package bc

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** An outline [width] dp wide in [color], following [shape]. */
fun Modifier.withBorder(width: Int, color: Color, shape: Shape): Modifier = border(width.dp, color, shape)
