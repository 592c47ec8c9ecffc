/*
 * Renders a booking as a clickable card: an image beside a title, subtitle and price, an optional
 * badge row with the price repeated, and a footer with an optional booking-fee note and info text.
 * BookingDetails reads every value from one BookingInfo and hands the image URL and drawable to
 * LabelledValue. The whole card is merged into one accessibility node whose description comes from
 * the model, and taps report the model's id through its optional callback. A null price is treated
 * as still loading, and a small loading animation takes its place.
 */
package app.booking2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.booking2.model.BookingInfo
import app.ui.components.LoadingAnimation
import app.modifier.bordered
import app.style.contentColors
import app.style.surfaceColors
import app.style.typography
import app.theme.AppDimens
import coil.compose.AsyncImage
import com.belronex.taxis1010.R

// Loads the image at [label], falling back to the [value] drawable; shows nothing without a drawable.
@Composable
internal fun LabelledValue(
    modifier: Modifier = Modifier,
    label: String,
    value: Int?,
) {
    // With a null value nothing is composed at all, even when label holds a URL.
    if (value != null) {
        // Keying on both arguments drops the image's composition state whenever the URL or
        // drawable changes, so a result for an earlier URL is not carried over.
        key(label, value) {
            // The error painter is what appears when loading label fails.
            AsyncImage(
                model = label,
                contentDescription = null,
                modifier = modifier,
                error = painterResource(value),
                fallback = painterResource(value),
            )
        }
    }
}

@Composable
internal fun BookingDetails(
    modifier: Modifier,
    model: BookingInfo,
) {
    // The context is captured here during composition because the semantics block below is not a
    // composable and cannot read LocalContext itself.
    val ctx: Context = LocalContext.current
    Column(
        modifier = modifier
            .then(
                Modifier.semantics(mergeDescendants = true) {
                    contentDescription = model.contentDescription(ctx)
                },
            )
            .clickable { model.onClick?.invoke(model.id) },
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            LabelledValue(
                modifier = Modifier.size(AppDimens.imageWidth, AppDimens.imageHeight),
                label = model.imageUrl,
                value = model.imageRes,
            )
            Spacer(modifier = Modifier.width(AppDimens.horizontalSpacing))
            // Weighting this column gives it only the width left after the image, spacers and
            // price, so a long title or subtitle is ellipsized instead of pushing the price out of
            // the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = model.title,
                    color = contentColors().primary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().bold.normal,
                )
                Spacer(Modifier.height(AppDimens.textSpacing))
                Text(
                    text = model.subtitle,
                    color = surfaceColors().secondary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().regular.normal,
                )
            }
            Spacer(Modifier.width(AppDimens.horizontalSpacing))
            if (model.price != null) {
                // An original price, when present, is shown struck through in place of the price.
                Text(
                    text = model.originalPrice ?: model.price,
                    modifier = Modifier,
                    color = contentColors().primary,
                    textDecoration = if (model.originalPrice == null) TextDecoration.None else TextDecoration.LineThrough,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().bold.normal,
                )
            } else {
                // A null price stands for a value still loading, so an 8dp animation fills its
                // slot.
                LoadingAnimation(size = 8.dp)
            }
        }
        // The is-check also smart-casts badge to non-null, which is why badge.value below needs no
        // safe call; the row is skipped when badge or its value is null.
        if (model.badge?.value is String) {
            Spacer(Modifier.height(AppDimens.rowSpacing))
            Row(modifier = Modifier.fillMaxWidth()) {
                // clip comes before background so the fill follows the rounded corners, and
                // padding comes last so the text sits inside the border.
                Text(
                    text = model.badge.value,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(AppDimens.cornerRadius))
                        .background(surfaceColors().background)
                        .bordered(1, surfaceColors().border, RoundedCornerShape(AppDimens.cornerRadius))
                        .padding(AppDimens.horizontalSpacing),
                    color = surfaceColors().emphasis,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().bold.normal,
                )
                Spacer(Modifier.width(AppDimens.horizontalSpacing))
                // When originalPrice is set, the top row shows it struck through while this row
                // shows the current price.
                if (model.price != null) {
                    Text(
                        text = model.price,
                        modifier = Modifier,
                        color = contentColors().primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography().medium.large,
                    )
                } else {
                    LoadingAnimation(size = 8.dp)
                }
            }
        }

        Spacer(Modifier.height(AppDimens.rowSpacing))
        Row(modifier = Modifier.fillMaxWidth()) {
            if (model.showBookingFee) {
                Text(
                    text = stringResource(id = R.string.booking_screen_booking_fee_message_preview),
                    modifier = Modifier.weight(1f),
                    color = contentColors().accent,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().regular.small,
                )
            }
            // This spacer and the fee text share the width left after the unweighted info text
            // equally; for a 300dp row with 60dp of info text, each gets 120dp. Without the fee
            // text, the spacer takes all of it and pushes the info text to the end.
            Spacer(Modifier.weight(1f))
            // A null infoText is rendered as an empty string, so the row keeps its layout.
            Text(
                text = model.infoText ?: "",
                modifier = Modifier,
                color = surfaceColors().emphasis,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography().regular.small,
            )
        }
    }
}
