/*
 * Builds a layout callback that stores the measured height, in pixels, into heightRef.
 */
package app.tipping

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

fun MeasuredHeightLambda(heightRef: Ref.IntRef): (LayoutCoordinates) -> Unit = { coordinates ->
    heightRef.element = coordinates.size.height
}
