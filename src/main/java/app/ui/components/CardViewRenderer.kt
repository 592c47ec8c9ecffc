package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import app.theme.AppDimens
import app.theme.PassengerTheme
import paymentmethodlist.TripViewStateData

/**
 * Draws a card row of a payment method list: its icon, its title and its error (or else status)
 * line; an editable row takes the card's click.
 */
object CardViewRenderer {

    @Composable
    fun renderActionItem(tripViewState: TripViewStateData) {
        renderCard(Modifier, tripViewState)
    }

    /** The row as the [index]th item of a list, tagged with its position. */
    @Composable
    fun renderMessageItem(tripViewState: TripViewStateData, index: Int) {
        renderCard(Modifier.testTag("card_item_$index"), tripViewState)
    }

    @Composable
    private fun renderCard(modifier: Modifier, tripViewState: TripViewStateData) {
        val card = tripViewState.viewData
        val onClick = card.clickEvents
        Row(
            modifier = modifier
                .fillMaxWidth()
                .let { row -> if (tripViewState.isEditable && onClick != null) row.clickable(onClick = onClick) else row }
                .padding(AppDimens.contentStartPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            card.icon?.let {
                // The card art may be any drawable (a shape too), which painterResource can't draw.
                val drawable = ContextCompat.getDrawable(LocalContext.current, it.res)
                Icon(rememberDrawablePainter(drawable), contentDescription = card.contentDescription, tint = Color.Unspecified)
                Spacer(Modifier.width(AppDimens.contentStartPadding))
            }
            Column(Modifier.weight(1f)) {
                card.title?.let { Text(it, color = PassengerTheme.colors.textPrimary) }
                (card.error ?: card.status)?.let {
                    Text(it, color = if (card.error != null) PassengerTheme.colors.error else PassengerTheme.colors.textSecondary)
                }
            }
        }
    }
}
