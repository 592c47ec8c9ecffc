/*
 * Draws one line of a ride summary: an optional icon and a label on the left, an amount on the
 * right, and an optional payment note underneath. Every value comes from the parameters, so the
 * row keeps no state. The caller supplies the amount and any payment details as already formatted
 * strings.
 */
package app.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belronex.taxis1010.R
import theme.GDLSTheme

/**
 * A null icon drops the image, and a null paymentInfo drops the whole second line with its spacer.
 */
@Composable
fun RideSummaryRow(
    @DrawableRes
    icon: Int?,
    text: String,
    amount: String,
    paymentInfo: String?,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the icon and label all the width the amount does not need. A long
            // label therefore wraps instead of pushing the amount off the right edge.
            Row(modifier = Modifier.weight(1f)) {
                icon?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                    )
                }
                // This spacer is drawn even when icon is null, so the label is always inset by the
                // medium dimension.
                Spacer(modifier = Modifier.size(GDLSTheme.dimensions.medium))
                Text(
                    text = text,
                    color = GDLSTheme.colors.textPrimary,
                    style = GDLSTheme.typography.regular.h8,
                )
            }
            Text(
                text = amount,
                color = GDLSTheme.colors.textPrimary,
                style = GDLSTheme.typography.regular.h8,
            )
        }
        // The note reads as the payment-info string resource, one space, then paymentInfo. For
        // example, "Card" would appear in bold right after the label and the space.
        paymentInfo?.let {
            Spacer(modifier = Modifier.height(GDLSTheme.dimensions.medium))
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.ride_summary_payment_info))
                    append(" ")

                    // Only the appended paymentInfo is bold. The resource label before it keeps
                    // the regular body2 weight.
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append(it)
                    }
                },
                color = GDLSTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = GDLSTheme.typography.regular.body2,
            )
        }
    }
}
