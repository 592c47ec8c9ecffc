/*
 * Renders a trip's stops as a vertical route next to a column of input fields, one field per stop.
 * A marker box draws behind itself, splitting its height into equal slots separated by the fields'
 * spacing. It puts filled circles at the first and last stops and rings at the others, then joins
 * neighbours with segments. tripPanel supplies pickup, vias and destination in that order.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import bc.drawRouteSegment
import app.theme.AppDimens
import app.theme.LocalPassengerColors
import ir.TipOption

@Composable
fun drawTripStops(stops: List<TipOption>) {
    // Min intrinsic height sizes the row to its children's content, so the marker box's
    // fillMaxHeight matches the height of the field column.
    Row(Modifier.padding(horizontal = AppDimens.contentSpacing).height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing), verticalAlignment = Alignment.Top) {
        val color = LocalPassengerColors.current.routeColor

        // Drawing Lines
        Box(modifier = Modifier.width(AppDimens.stopIconSize).fillMaxHeight().drawBehind {
            // Total height of the gaps between stops: one contentSpacing for each of the
            // stops.size - 1 gaps.
            val halfGap = AppDimens.contentSpacing.toPx() * (stops.size - 1).toFloat()
            val iconSpacing = (size.height - halfGap) / stops.size.toFloat()
            // Centres each marker in its slot. With 3 stops, a 300px height and 16px spacing, the
            // slots are 89.33px and the centres fall at 44.67, 150 and 255.33.
            val startPaddingOffset = iconSpacing / 2f
            var previous: Pair<TipOption, Offset>? = null
            val currentYList = stops.mapIndexed { i, _ ->
                val centerDistance = i * AppDimens.contentSpacing.toPx()
                val startY = i * iconSpacing
                val newPosition = Offset(size.width / 2f, startY + centerDistance + startPaddingOffset)
                when {
                    // Endpoints use drawCircle's default radius, half the box's smaller side;
                    // middle stops are 4dp outlined rings.
                    i == 0 || i == stops.size - 1 -> {
                        drawCircle(color, center = newPosition)
                    }
                    else -> {
                        drawCircle(color, radius = 4.dp.toPx(), center = newPosition, style = Stroke(width = 2.dp.toPx()))
                    }
                }
                newPosition
            }

            // Pairs each centre with the one before it, so the first stop draws nothing and n
            // stops give n - 1 segments.
            currentYList.forEachIndexed { i, it ->
                val previousStop = previous
                if (previousStop != null) {
                    val prevCurrentY = previousStop.second
                    // Solid segment between two selected stops, dashed otherwise
                    if (previousStop.first.isSelected && stops[i].isSelected) {
                        // Each segment starts half a stopIconSize below the earlier centre and
                        // ends half a stopIconSize above the later one, leaving room around the
                        // markers.
                        drawRouteSegment(
                            color = color,
                            startPosition = prevCurrentY.copy(y = AppDimens.stopIconSize.toPx() / 2f + prevCurrentY.y),
                            endPosition = it.copy(y = it.y - AppDimens.stopIconSize.toPx() / 2f),
                            strokeWidth = 1.5.dp.toPx()
                        )
                    } else {
                        // The dash pattern is 10px on and 10px off, starting at phase 0.
                        drawLine(
                            color,
                            prevCurrentY.copy(y = AppDimens.stopIconSize.toPx() / 2f + prevCurrentY.y),
                            it.copy(y = it.y - AppDimens.stopIconSize.toPx() / 2f),
                            strokeWidth = 1.5.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        )
                    }
                }

                // Stores this stop with its centre so the next iteration can connect from it.
                previous = stops[i] to it
            }
        })
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing)) {
            // Fields use the same contentSpacing and the same stop order as the markers.
            stops.forEach { stop ->
                FormInputErrorField(
                    enabled = true,
                    inputValue = stop.value,
                    label = stop.label,
                    focusRequester = FocusRequester()
                )
            }

        }
    }
}
@Composable
fun tripPanel(pickupState: MutableState<TipOption>, viasState: MutableState<List<TipOption>>, destinationState: MutableState<TipOption>) {
    // Pickup goes first and destination last, so those two get filled markers and the vias get
    // rings. Reading each state's value here makes the panel recompose when any of them changes.
    drawTripStops(stops = kotlin.collections.ArrayList<TipOption>().apply { this.add(pickupState.value); this.addAll(viasState.value); this.add(destinationState.value)})
}
