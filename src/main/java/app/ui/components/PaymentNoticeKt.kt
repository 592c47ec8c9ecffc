/*
 * Builds a booking summary as one vertical Column. From top to bottom it shows an optional
 * divider, a ride details card, a flight/passenger/ride block, the price, a caller-supplied action
 * slot and a payment notice. Each section appears only when its BookingSummaryModel field is
 * non-null or its flag is set, and dividers separate the sections. PaymentNotice is a standalone
 * composable with fixed text, which BookingSummary places last when the model's showPaymentNotice
 * is true.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.PassengerAppTheme
import details.DetailsList
import extras.ExtraItem
import summary.BookingSummaryModel
import app.theme.AppDimens
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme

/**
 * Renders a fixed, centred message on a clipped surface-container background with default padding.
 */
@Composable
fun PaymentNotice() {
    // Typography is read from the theme before the text is drawn
    PassengerAppTheme.typography
    Text(
        text = "You may be required to authorise your card payment in advance of your trip.",
        modifier = Modifier
            .clip(PassengerAppTheme.shapes.medium)
            .background(PassengerAppTheme.colors.surfaceContainer)
            .padding(AppDimens.paddingDefault),
        color = PassengerAppTheme.colors.onSurfaceContainer,
        textAlign = TextAlign.Center,
        style = PassengerAppTypographyDefaults.headingStyle.subHead
    )
}

/**
 * A component that displays booking details including flight info, ride details, and a payment notice.
 *
 * @param model The booking summary model
 * @param modifier The modifier to be applied to the Column layout
 */
@Composable
fun BookingSummary(
    modifier: Modifier = Modifier,
    model: BookingSummaryModel,
    details: List<DetailListItem>? = null,
    extras: List<ExtraItem>? = null,
    showDivider: Boolean = true,
    showSpacer: Boolean = false,
    onAction: (@Composable () -> Unit)? = null
) {
    // spacedBy only adds gaps between children that are actually emitted, so hidden sections leave
    // no empty space.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.paddingDefaultSmall)) {
        if (showDivider) {
            Divider(color = PassengerTheme.colors.surfaceContainerHighest)
        }
        model.rideDetails?.let {
            RideDetailsCard(
                modifier = Modifier.padding(bottom = AppDimens.paddingSmall),
                ride = it
            )

        }

        // When flight, passenger and ride are all null, this whole block is skipped, and the
        // details list is hidden even if details were supplied.
        if (model.flight != null || model.passenger != null || model.ride != null) {
            if (model.flight != null) {
                FlightIconRow(
                    modifier = Modifier.padding(vertical = AppDimens.paddingVerticalSmall),
                    model = model.flight
                )
            } else {
                // Without a flight row, a divider takes its place, so the block still opens with a
                // separator.
                Divider(color = PassengerTheme.colors.surfaceContainerHighest)
            }

            // Only details decides whether DetailsList appears; extras passed on their own are
            // never shown.
            details?.let {
                DetailsList(details, extras)
                Divider(color = PassengerTheme.colors.surfaceContainerHighest)
            }

            // IntrinsicSize.Min height lets the vertical divider's fillMaxHeight match the taller
            // KeyValueView instead of stretching the row.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.paddingDefaultSmall)
            ) {
                model.passenger?.let {
                    KeyValueView(
                        modifier = Modifier.weight(1f, true),
                        model = model.passenger,
                        centered = true,
                        useCollapsingText = true
                    )
                }

                // With both present, each view takes weight 1f, so they split the width around a 1
                // dp divider; with only one present, it fills the row.
                if (model.passenger != null && model.ride != null) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = PassengerTheme.colors.surfaceContainerHighest
                    )
                }

                model.ride?.let {
                    KeyValueView(
                        modifier = Modifier.weight(1f, true),
                        model = model.ride,
                        centered = true,
                        useCollapsingText = true
                    )
                }
            }

        }
        
        // Price if available
        model.price?.let {
            // The price gets its own divider above it and may wrap to five lines in the caption2
            // style.
            Divider(color = PassengerTheme.colors.surfaceContainerHighest)
            KeyValueView(
                model = model.price,
                maxLines = 5,
                style = PassengerAppTypographyDefaults.headingStyle.caption2
            )
        }

        // showSpacer draws a divider, not a spacer, above the action slot.
        if (showSpacer) {
            Divider(color = PassengerTheme.colors.surfaceContainerHighest)
        }

        // The action composable sits between the price and the payment notice and shares the
        // column's spacing.
        onAction?.invoke()

        if (model.showPaymentNotice){
            PaymentNotice()
        }
    }
}
