package bc

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A solid segment of the route between two set stops.
 */
fun DrawScope.drawRouteSegment(color: Color, startPosition: Offset, endPosition: Offset, strokeWidth: Float) =
    drawLine(color, startPosition, endPosition, strokeWidth)
