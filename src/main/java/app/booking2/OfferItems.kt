package app.booking2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme
import app.ui.components.SimpleCellColors
import offerrow.BookingInfo

/** A vehicle option of the list: its name and ETA, and its fare; a tap hands its id to the row's action. */
@Composable
fun OfferItem(modifier: Modifier = Modifier, bookingInfo: BookingInfo) {
    Row(modifier = modifier.fillMaxWidth().clickable(enabled = bookingInfo.action != null) { bookingInfo.action?.invoke(bookingInfo.id) }.padding(vertical = 12.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = bookingInfo.name ?: bookingInfo.id, style = PassengerTheme.typography.heading3)
            bookingInfo.eta?.let { Text(text = it, color = PassengerTheme.colors.textSecondary) }
        }
        bookingInfo.amount?.let { Text(text = it) }
    }
}

/** The vehicle option chosen, at the top of the list, in [colors]; [bottomPadding] under it when given. */
@Composable
fun OfferSummaryItem(modifier: Modifier = Modifier, bookingInfo: BookingInfo, colors: SimpleCellColors, bottomPadding: Dp? = null) {
    Row(modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, bottom = bottomPadding ?: 16.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = bookingInfo.name ?: bookingInfo.id, color = Color(colors.titleColor.toULong()))
            bookingInfo.eta?.let { Text(text = it, color = Color(colors.subtitleColor.toULong())) }
        }
        bookingInfo.amount?.let { Text(text = it) }
    }
}
