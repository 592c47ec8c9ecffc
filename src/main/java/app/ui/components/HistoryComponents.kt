/*
 * Draws two parts of the ride history: a banner for a failed load, and a card for one ride. The
 * card builds its lines from the RideItem, leaving out empty parts and missing addresses, so a
 * ride with fewer details draws fewer lines.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme
import model.RideItem

/** A failed load: the icon and the message. */
@Composable
fun ErrorBanner(modifier: Modifier = Modifier, message: String, @DrawableRes icon: Int) {
    // Pads 16 dp inside the caller's modifier and centres the icon and message on each other
    // vertically.
    Row(modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // The message takes the theme's error colour, and the icon carries no description.
        Text(message, color = PassengerTheme.colors.error)
    }
}

/** One ride of the history: when, from where (with its stops) to where, and its price. */
@Composable
fun RideItemCard(modifier: Modifier = Modifier, item: RideItem) {
    // The card puts the summary line first, then one line for each place in travel order: pickup,
    // each stop, then dropoff.
    Column(modifier) {
        // Empty parts are dropped before joining with two spaces. For example, "A", "" and "B"
        // give "A  B" rather than a four-space gap.
        Text(listOf(item.pickupDate, item.pickupTime, item.totalPrice).filter { it.isNotEmpty() }.joinToString("  "), style = PassengerTheme.bodyStyle.subHead)
        (listOfNotNull(item.pickupAddress) + item.stops + listOfNotNull(item.dropoffAddress)).forEach { Text(it, style = PassengerTheme.bodyStyle.bodyText) }
    }
}
