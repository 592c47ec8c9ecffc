package app.booking2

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

/**
 * A vehicle option of the list, as [BookingDetails] shows it: its image, name and description, its
 * fare, its coupon details as the badge, the booking fee when one applies, and its ETA; a tap hands
 * its id to the row's action.
 */
@Composable
fun OfferItem(modifier: Modifier = Modifier, bookingInfo: BookingInfo) {
    BookingDetails(
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
        model = app.booking2.model.BookingInfo(
            id = bookingInfo.id,
            title = bookingInfo.name ?: bookingInfo.id,
            subtitle = bookingInfo.description ?: bookingInfo.capacity,
            imageUrl = "",
            imageRes = bookingInfo.image,
            price = bookingInfo.amount,
            originalPrice = null,
            badge = bookingInfo.details.takeIf { it.isVisible },
            showBookingFee = bookingInfo.isFeeVisible,
            infoText = bookingInfo.eta,
            onClick = bookingInfo.action,
        ),
    )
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
