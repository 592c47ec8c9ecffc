package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import extras.TripExtra
import model.ActionItem
import trip.Trip

/** A stop of a trip, by its address. */
data class StopItem(val address: String)

/** A trip's pickup, its stops, its destination and the extras booked with it, one line each. */
@Composable
fun TripDetails(trip: Trip, stops: List<StopItem>?, extras: List<TripExtra>?) = Column {
    trip.pickup?.let { Text(it) }
    stops?.forEach { Text(it.address) }
    trip.destination?.let { Text(it) }
    extras?.forEach { Text("${it.name} ${it.price}") }
}

/** The [items] side by side, each its icon over its label; with [expandOnSelected] they share the row's width. */
@Composable
fun ActionRow(modifier: Modifier = Modifier, items: List<ActionItem>, expandOnSelected: Boolean) = Row(modifier.fillMaxWidth()) {
    items.forEach { item ->
        Column(
            (if (expandOnSelected) Modifier.weight(1f) else Modifier).clickable(onClick = item.onClick).padding(AppDimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(painterResource(item.iconRes), contentDescription = null)
            Text(item.text)
        }
    }
}
