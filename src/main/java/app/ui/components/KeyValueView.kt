/*
 * Draws two display blocks for ride summaries: a label over its value, whose alignment and
 * overflow follow the flags, and a rounded card with a ride's title and an optional second line.
 * Both take their colours and type from PassengerTheme, so a theme change restyles them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppDimens
import app.theme.PassengerTheme
import summary.KeyValueModel
import summary.RideDetails

/**
 * A label over its value, centred when [centered]; a value longer than [maxLines] ends in an
 * ellipsis when [useCollapsingText], else it is cut.
 */
@Composable
fun KeyValueView(
    modifier: Modifier = Modifier,
    model: KeyValueModel,
    centered: Boolean = false,
    useCollapsingText: Boolean = false,
    maxLines: Int = 1,
    style: TextStyle = PassengerTheme.typography.bodyText,
) {
    // One alignment goes to both texts, so the label and the value always line up alike.
    val align = if (centered) TextAlign.Center else TextAlign.Start
    // The column alignment must match, since textAlign only moves lines within each text's own
    // width.
    Column(
        modifier = modifier,
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        Text(model.key, color = PassengerTheme.colors.textSecondary, textAlign = align, style = PassengerTheme.typography.caption1)
        // Only the value obeys maxLines; the label is unlimited, and with the default of 1 a long
        // value is cut to one line.
        Text(
            model.value,
            color = PassengerTheme.colors.textPrimary,
            textAlign = align,
            maxLines = maxLines,
            overflow = if (useCollapsingText) TextOverflow.Ellipsis else TextOverflow.Clip,
            style = style,
        )
    }
}

/**
 * The ride's card: its title over its line, on the surface colour.
 */
@Composable
fun RideDetailsCard(modifier: Modifier = Modifier, ride: RideDetails) {
    // The background comes before the padding, so the rounded fill spans the padded area with the
    // texts inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(PassengerTheme.colors.surface, RoundedCornerShape(AppDimens.cardCornerRadius))
            .padding(AppDimens.paddingDefault),
    ) {
        Text(ride.title, color = PassengerTheme.colors.textPrimary, style = PassengerTheme.typography.heading3)
        ride.subtitle?.let { Text(it, color = PassengerTheme.colors.textSecondary, style = PassengerTheme.typography.bodyText) }
    }
}
