/*
 * Shows flight details from a FlightInfo as up to three one-line texts. They sit either beside an
 * icon and a drawn dotted separator or in the middle slot of a DetailRow. FlightIconRow and
 * DetailsCard both reuse FlightIconRow2 for the texts, so a change there shows in both layouts.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.model.FlightInfo
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import com.belronex.taxis1010.R

/**
 * A null title, subtitle or description emits no Text, so the column shrinks instead of keeping a
 * blank line; only the title is bold and in the primary colour.
 */
@Composable
fun FlightIconRow2(
    modifier: Modifier,
    model: FlightInfo
) {
    Column(
        modifier = modifier
    ) {
        if (model.title != null) {
            Text(
                text = model.title,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.boldTypography.body
            )
        }
        if (model.subtitle != null) {
            Text(
                text = model.subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
        }
        if (model.description != null) {
            Text(
                text = model.description,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
        }
    }
}

@Composable
fun FlightIconRow(
    modifier: Modifier = Modifier,
    model: FlightInfo
) {
    // IntrinsicSize.Min fixes the row height to its tallest child's minimum, giving the separator
    // and text column a bounded height for fillMaxHeight.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(
                color = AppTheme.colors.cardBackground,
                shape = RoundedCornerShape(Dimens.cardCornerRadius)
            )
            .padding(horizontal = Dimens.cardHorizontalPadding)
    ) {
        // Color.Unspecified draws the drawable in its own colours, untinted.
        Icon(
            painter = painterResource(R.drawable.ic_flight),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    horizontal = Dimens.contentSpacing,
                    vertical = Dimens.iconVerticalPadding
                )
                .size(Dimens.iconSize),
            tint = Color.Unspecified
        )
        // Read in composable scope because the drawBehind lambda is not composable and cannot read
        // MaterialTheme.
        val lineColor = MaterialTheme.colors.surface
        // Vertical dotted line drawn by stamping small circles along the centre
        Box(
            modifier = Modifier
                .width(Dimens.dashedLineWidth)
                .fillMaxHeight()
                .drawBehind {
                    val start = Offset(size.width / 2, 0f)
                    val end = Offset(size.width / 2, size.height)
                    val strokeWidth = Dimens.dashedLineWidth.toPx()
                    val dot = Path()
                    // Each stamp is an 8px circle spanning y 0 to 8 from the point it is placed
                    // at.
                    dot.addOval(Rect(center = Offset(0f, 4f), radius = 4f))
                    // The dot is stamped every 12px from phase 0, leaving 4px gaps; a 120px tall
                    // Box gets 10 dots. Translate moves copies along the vertical line without
                    // rotating them.
                    drawLine(
                        color = lineColor,
                        start = start,
                        end = end,
                        strokeWidth = strokeWidth,
                        pathEffect = PathEffect.stampedPathEffect(
                            dot,
                            12f,
                            0f,
                            StampedPathEffectStyle.Translate
                        )
                    )
                }
        )
        // Fills the height fixed by IntrinsicSize.Min, spaced from the separator by
        // contentSpacing.
        FlightIconRow2(
            modifier = Modifier
                .padding(start = Dimens.contentSpacing)
                .fillMaxHeight(),
            model = model
        )
    }
}

@Composable
fun DetailsCard(
    modifier: Modifier = Modifier,
    model: FlightInfo
) {
    // Read once so the trailing-slot choice and the handler passed on use the same value.
    val onClick = model.onClick
    // Arguments are positional; the third lambda gets a Modifier from DetailRow and adds start
    // padding. Trailing content appears only with a click handler, otherwise both trailing and
    // onClick are null.
    DetailRow(
        modifier.padding(vertical = Dimens.cardVerticalPadding),
        DetailRowContents.leadingContent,
        {
            FlightIconRow2(
                modifier = it.padding(start = Dimens.detailsStartPadding),
                model = model
            )
        },
        if (onClick != null) DetailRowContents.trailingContent else null,
        onClick = onClick
    )
}
