/*
 * Draws two stroked circles, one in each colour, with the same geometry. Each is centred in the
 * draw area, and its stroke width is AppDimens.borderWidth converted to pixels.
 */
package app.details

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.theme.AppDimens

class DrawProgressLineLambda(private val startColor: Color, private val endColor: Color): Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The radius is half the shorter side: a 100×60 px area gives 30, so the stroke centre
        // touches the short edges.
        drawScope.drawCircle(
            color = startColor,
            radius = drawScope.size.minDimension / 2,
            center = drawScope.center,
            style = Stroke(width = with(drawScope) { AppDimens.borderWidth.toPx() }),
        )
        drawScope.drawCircle(
            color = endColor,
            radius = drawScope.size.minDimension / 2,
            center = drawScope.center,
            style = Stroke(width = with(drawScope) { AppDimens.borderWidth.toPx() }),
        )
    }
}
