/*
 * Renders the tipping part of a ride summary in Compose: a card with the driver's photo and a
 * title, a horizontally scrolling row of circular tip chips, a line showing what the driver gets
 * with a custom-tip link, and a payment row. DriverTipSection lays out TipOptionItem chips from
 * the tipOptions list and shows TipAmountSummary beneath them. The caller owns all state: each
 * chip's selection comes from its TipOption's selected flag, and clicks are only reported upward
 * through onTipClick and onCustomTipClick. A chip therefore changes colour only after the caller
 * supplies an updated list.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme
import app.theme.AppDimens
import app.theme.LocalPassengerColors
import app.tipping.TipOption
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belronex.taxis1010.R

/**
 * Shows a sentence naming the driver, then the bold amount, then an underlined accent link that
 * calls onCustomTipClick; the amount string is shown exactly as passed, with no formatting here.
 */
@Composable
fun TipAmountSummary(
    driverName: String,
    amount: String,
    onCustomTipClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(PassengerTheme.shapes.large)
            .background(PassengerTheme.colors.surface)
            .padding(AppDimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            // The driver_gets string takes one format argument, filled with either the driver's
            // name or the generic label; a name made only of spaces counts as blank and also gets
            // the label.
            Text(
                text = stringResource(
                    R.string.ride_summary_driver_gets,
                    // Fall back to a generic label when the driver's name is unknown
                    if (driverName.isBlank()) stringResource(R.string.ride_summary_driver) else driverName
                ),
                color = PassengerTheme.colors.onSurface,
                style = PassengerTheme.typography.regular.body
            )
            Spacer(modifier = Modifier.width(AppDimens.spacingSmall))
            Text(
                text = amount,
                color = PassengerTheme.colors.onSurface,
                style = PassengerTheme.typography.bold.body
            )
        }
        Text(
            text = stringResource(R.string.ride_summary_custom_tip),
            modifier = Modifier.clickable { onCustomTipClick() },
            color = PassengerTheme.colors.accent,
            textDecoration = TextDecoration.Underline,
            style = PassengerTheme.typography.bold.body
        )
    }
}

/**
 * Draws one circular tip chip for the given option, or a plain surface-coloured circle when tip is
 * null.
 */
@Composable
fun TipOptionItem(
    modifier: Modifier = Modifier,
    tip: TipOption? = null,
    onTipClick: ((TipOption) -> Unit)? = null
) {
    if (tip != null) {
        // A selected chip inverts the colours of an unselected one, with an onSurface background
        // and surface-coloured text, so the two states differ only by this swap.
        val isSelected = tip.selected
        Box(
            modifier = modifier
                .sizeIn(minWidth = 72.dp, minHeight = 72.dp)
                .clip(CircleShape)
                .background(
                    if (isSelected) LocalPassengerColors.current.onSurface
                    else LocalPassengerColors.current.surface
                )
                .padding(AppDimens.spacingTip)
                .clickable { onTipClick?.invoke(tip) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = tip.label,
                color = if (isSelected) LocalPassengerColors.current.surface
                else LocalPassengerColors.current.onSurface,
                style = PassengerTheme.typography.bold.label
            )
        }
    } else {
        // Placeholder chip shown while no tip option is available
        Box(
            modifier = modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(LocalPassengerColors.current.surface)
        )
    }
}

/**
 * Builds the whole tip card from caller-supplied data; the only state held here is the scroll
 * position of the chip row.
 */
@Composable
fun DriverTipSection(
    modifier: Modifier = Modifier,
    driverName: String,
    driverImageUrl: String?,
    tipOptions: List<TipOption>?,
    amount: String,
    cardIcon: Int?,
    cardName: String,
    paymentLabel: String?,
    onTipClick: (TipOption) -> Unit,
    onCustomTipClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(PassengerTheme.shapes.large)
            .background(PassengerTheme.colors.background)
            .padding(AppDimens.spacingLarge)
    ) {
        // This row uses a fresh modifier, so any size or padding passed in applies only to the
        // outer column.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loads the driver photo asynchronously with a crossfade, cropped into a 72dp circle;
            // the placeholder drawable shows while loading and again if the load fails. A null
            // contentDescription marks the image as decorative for accessibility services.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(driverImageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.ic_driver_placeholder),
                error = painterResource(R.drawable.ic_driver_placeholder),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(AppDimens.spacingLarge))
            // weight(1f) gives the title all the width left after the image and spacer, so a long
            // title wraps instead of overflowing the row.
            Text(
                text = stringResource(R.string.ride_summary_tip_driver),
                modifier = Modifier.weight(1f),
                color = PassengerTheme.colors.onSurface,
                style = PassengerTheme.typography.bold.title
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Null and empty lists both get placeholders here but differ below: tipOptions =
            // emptyList() gives four placeholder circles plus the summary line, while tipOptions =
            // null gives four circles and no summary.
            if (!tipOptions.isNullOrEmpty()) {
                for (tip in tipOptions) {
                    TipOptionItem(tip = tip, onTipClick = onTipClick)
                }
            } else {
                // Placeholder chips while the tip options are not loaded yet
                repeat(4) {
                    TipOptionItem(tip = null, onTipClick = null)
                }
            }
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
        if (tipOptions != null) {
            TipAmountSummary(driverName, amount, onCustomTipClick)
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
        // Drawn whether or not tip options have loaded, and receives the same amount string as the
        // summary above.
        RideSummaryRow(cardIcon, cardName, amount, paymentLabel)
    }
}
