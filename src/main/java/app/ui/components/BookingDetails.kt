package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import booking.BookingState

/**
 * One labelled line of the booking details.
 */
data class DetailsEntry(val label: String, val value: String)

/**
 * The loading state of the booking details: a progress indicator in [color].
 */
@Composable
fun LoadingDetails(color: Color) {
    CircularProgressIndicator(color = color)
}

/**
 * The loaded booking details: the booking's title and subtitle in their styles, then the two
 * entries, each as its label and value.
 */
@Composable
fun BookingDetails(
    booking: BookingState,
    textColor: Color,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle,
    first: DetailsEntry,
    second: DetailsEntry,
    textAlign: TextAlign,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        Text(booking.title, color = textColor, style = titleStyle, textAlign = textAlign)
        Text(booking.subtitle, color = textColor, style = subtitleStyle, textAlign = textAlign)
        listOf(first, second).forEach { entry ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(entry.label, color = textColor, style = subtitleStyle)
                Spacer(Modifier.weight(1f))
                Text(entry.value, color = textColor, style = subtitleStyle)
            }
        }
    }
}
