package app.booking4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.map.model.MapMarkerModel
import app.map.model.MapPoint
import app.map.model.RoutePointType
import app.map.model.ViaMapMarkerModel

/**
 * A map marker as Compose draws it: a pickup's or destination's label (its address text when the
 * marker shows that) on the colour of its kind, a stop's number.
 */
@Composable
fun MapMarker(model: MapPoint) {
    val label = when (model) {
        is MapMarkerModel -> if (model.isAddressTextVisible) model.pickupAddress ?: model.text else model.text
        is ViaMapMarkerModel -> model.number.toString()
        else -> ""
    }
    val isDestination = model is MapMarkerModel && model.routePointType == RoutePointType.DESTINATION
    Text(
        text = label,
        color = if (isDestination) MaterialTheme.colors.onSecondary else MaterialTheme.colors.onPrimary,
        modifier = Modifier
            .background(if (isDestination) MaterialTheme.colors.secondary else MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
            .padding(8.dp),
    )
}
