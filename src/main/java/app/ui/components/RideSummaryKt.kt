/*
 * Renders one ride list entry as a column: a header with title, subtitle, status badge or an
 * authentication label, followed by pickup and destination address cells joined by a hand-drawn
 * arrow connector, with any via stops shown as branched rows between them. RideItemCard stacks
 * RideStopDetails above RideAddressSection. statusToBadgeStyle maps a status to a badge style, and
 * both the header's layout choice and StatusBadge depend on it, so a status with no style shows no
 * badge anywhere. Connector geometry is converted to pixels with dpToPx because drawing happens in
 * pixel space.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import badges.BadgeStyle
import badges.CancelledBadge
import badges.CompletedBadge
import badges.ConfirmedBadge
import badges.DispatchedBadge
import badges.ExpiredBadge
import badges.PendingBadge
import booking.PrebookStatus
import booking.showsBadgeInSubtitleRow
import cells.CellModel
import com.belronex.taxis1010.R
import designsystem.appColors
import designsystem.appShapes
import designsystem.appTypography
import rides.RideItem
import theme.AppTypography
import theme.Dimens
import theme.LocalAppColors
import units.dpToPx
import java.util.Locale

@Composable
fun RideItemCard(modifier: Modifier = Modifier, item: RideItem) {
    Column(modifier) {
        RideStopDetails(item)
        // This condition combines the two guards in RideStopDetails, so the spacer appears only
        // when at least one header row was actually drawn; e.g. title null, titleEnd "", subtitle
        // "" and subtitleEnd null give no header and no gap.
        if (!item.title.isNullOrEmpty() || item.titleEnd.isNotEmpty() ||
            !item.subtitle.isNullOrEmpty() || !item.subtitleEnd.isNullOrEmpty()
        ) {
            Spacer(Modifier.padding(vertical = Dimens.sectionSpacing))
        }
        RideAddressSection(item)
    }
}

@Composable
fun RideAddressSection(item: RideItem) {
    // Each block below depends only on which of these two addresses is non-null, so a card with
    // neither address draws nothing here.
    val pickup = item.pickupAddress
    val destination = item.destinationAddress
    if (pickup != null) {
        DetailCell(
            model = CellModel(
                title = stringResource(R.string.generic_header_pickup).uppercase(Locale.ROOT),
                value = item.pickupAddress
            ),
            singleLine = true,
            showDivider = false,
            titleStyle = AppTypography.regular.label,
            valueStyle = AppTypography.medium.body
        )
        // With no destination no connector follows, so this spacer alone separates the pickup cell
        // from what comes after it.
        if (destination == null) {
            Spacer(Modifier.height(Dimens.cellSpacing))
        }
    }
    // The connector needs both ends; when only one address exists, only that address cell is
    // drawn.
    if (item.pickupAddress != null && destination != null) {
        // The colour is read here, in composable scope, because the drawBehind lambdas below are
        // not composable and cannot read MaterialTheme themselves.
        val lineColor = MaterialTheme.colors.primary
        val vias = item.viaAddresses
        // With via stops, each via gets its own connector segment with a side branch; with none, a
        // single segment runs past a divider.
        if (vias.isNotEmpty()) {
            Column(
                Modifier
                    .padding(top = Dimens.viaSpacing)
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ) {
                // Each via becomes a two-column row: a 32dp connector box on the left and the via
                // cell filling the rest of the width.
                for (via in vias) {
                    ConstraintLayout {
                        val (line, content) = createRefs()
                        // The box's top and bottom are tied to the via content, and
                        // fillToConstraints stretches it between them, so the connector is always
                        // exactly as tall as its via cell.
                        Box(
                            Modifier
                                .constrainAs(line) {
                                    top.linkTo(content.top)
                                    bottom.linkTo(content.bottom)
                                    start.linkTo(parent.start)
                                    width = Dimension.value(32.dp)
                                    height = Dimension.fillToConstraints
                                }
                                .padding(bottom = Dimens.viaSpacing)
                                // Vertical connector with a branch towards the via and an arrow head at the bottom
                                .drawBehind {
                                    // The stem stops 4dp short of the bottom so that the 8dp-tall
                                    // arrowhead drawn below covers its end. drawBehind comes after
                                    // the bottom padding, so the stem ends above the gap between
                                    // rows.
                                    drawLine(
                                        color = lineColor,
                                        start = Offset(size.width / 2, 0f),
                                        end = Offset(size.width / 2, size.height - dpToPx(4)),
                                        strokeWidth = dpToPx(2)
                                    )
                                    // The branch runs from the centre at mid-height to three
                                    // quarters of the width; for the 32dp box that is from 16dp to
                                    // 24dp, pointing towards the via cell.
                                    drawLine(
                                        color = lineColor,
                                        start = Offset(size.width / 2, size.height / 2),
                                        end = Offset(size.width - size.width / 4, size.height / 2),
                                        strokeWidth = dpToPx(2)
                                    )
                                    // Triangle with its tip at the bottom centre and its 8dp-wide
                                    // base (±4dp) 8dp higher, filled with the same colour as the
                                    // lines.
                                    val arrow = Path()
                                    arrow.moveTo(size.width / 2.0f, size.height)
                                    arrow.lineTo(size.width / 2.0f - dpToPx(4), size.height - dpToPx(8))
                                    arrow.lineTo(size.width / 2.0f + dpToPx(4), size.height - dpToPx(8))
                                    drawPath(arrow, SolidColor(lineColor))
                                }
                        )
                        // The content spans from the connector's end to the parent's end. Its
                        // bottom padding matches the box's, so each via row leaves the same gap
                        // below both columns.
                        Column(
                            Modifier
                                .constrainAs(content) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(line.end)
                                    end.linkTo(parent.end)
                                    // preferredWrapContent wraps the cell's text but still shrinks
                                    // it to fit between line.end and parent.end.
                                    width = Dimension.preferredWrapContent
                                    height = Dimension.wrapContent
                                }
                                .padding(bottom = Dimens.viaSpacing)
                                .background(LocalAppColors.current.viaBackground, RoundedCornerShape(6.dp))
                        ) {
                            // Via cells keep DetailCell's default styles and divider setting,
                            // unlike the uppercase pickup and destination headers.
                            DetailCell(
                                modifier = Modifier
                                    .padding(Dimens.cellSpacing)
                                    .fillMaxWidth(),
                                model = CellModel(
                                    title = stringResource(R.string.via_cell_title),
                                    value = via
                                ),
                                singleLine = true
                            )
                        }
                    }
                }
            }
        } else {
            // Without vias there is no cell to measure against, so a divider serves as the content
            // and the connector spans its padded height.
            ConstraintLayout(Modifier.padding(vertical = Dimens.viaSpacing)) {
                val (line, content) = createRefs()
                Box(
                    Modifier
                        .constrainAs(line) {
                            top.linkTo(content.top)
                            bottom.linkTo(content.bottom)
                            start.linkTo(parent.start)
                            width = Dimension.value(32.dp)
                            height = Dimension.fillToConstraints
                        }
                        // Vertical connector with an arrow head at the bottom
                        .drawBehind {
                            // Same stem as in the via rows, but without the side branch.
                            drawLine(
                                color = lineColor,
                                start = Offset(size.width / 2, 0f),
                                end = Offset(size.width / 2, size.height - dpToPx(4)),
                                strokeWidth = dpToPx(2)
                            )
                            val arrow = Path()
                            arrow.moveTo(size.width / 2.0f, size.height)
                            arrow.lineTo(size.width / 2.0f - dpToPx(4), size.height - dpToPx(8))
                            arrow.lineTo(size.width / 2.0f + dpToPx(4), size.height - dpToPx(8))
                            drawPath(arrow, SolidColor(lineColor))
                        }
                )
                // The vertical padding is part of the divider's measured height, and that height
                // is what gives the connector its length.
                Divider(
                    modifier = Modifier
                        .padding(vertical = Dimens.viaSpacing)
                        .constrainAs(content) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(line.end)
                            end.linkTo(parent.end)
                            width = Dimension.preferredWrapContent
                            height = Dimension.wrapContent
                        },
                    color = LocalAppColors.current.divider
                )
            }
        }
    }
    if (destination != null) {
        // The destination cell uses the same uppercase header and styles as the pickup cell, so
        // the two ends of the connector match.
        DetailCell(
            model = CellModel(
                title = stringResource(R.string.generic_header_destination).uppercase(Locale.ROOT),
                value = item.destinationAddress
            ),
            singleLine = true,
            showDivider = false,
            titleStyle = AppTypography.regular.label,
            valueStyle = AppTypography.medium.body
        )
    }
}

/**
 * Draws up to two rows: a title row and a subtitle row. Each row appears only when its own texts
 * are not empty. The status badge goes into at most one of them: the subtitle row when
 * showsBadgeInSubtitleRow(status) is true, otherwise the title row, where it replaces the title
 * text. A status for which statusToBadgeStyle returns null shows no badge. In the subtitle row,
 * the authentication label takes precedence over both the badge and subtitleEnd.
 */
@Composable
fun RideStopDetails(item: RideItem) {
    Column(Modifier.fillMaxWidth()) {
        val status = item.status
        if (!item.title.isNullOrEmpty() || item.titleEnd.isNotEmpty()) {
            // The badge replaces the title only when it is not shown in the subtitle row
            val badgeInTitleRow = !showsBadgeInSubtitleRow(status) && statusToBadgeStyle(status) != null
            // The left slot holds either the title or the badge, and titleEnd fills the remaining
            // width aligned to the end.
            Row(Modifier.fillMaxWidth()) {
                if (!badgeInTitleRow) {
                    Text(
                        text = item.title ?: "",
                        modifier = Modifier.align(Alignment.Bottom),
                        color = MaterialTheme.colors.primary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.medium.subtitle
                    )
                } else {
                    // The badge is bottom-aligned with the titleEnd text and raised 4dp by its
                    // bottom padding.
                    StatusBadge(
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 4.dp),
                        status = item.status
                    )
                }
                // Unweighted children in a Row are measured first, so the title or badge gets its
                // width before titleEnd takes what remains.
                Text(
                    text = item.titleEnd,
                    modifier = Modifier
                        .weight(1.0f, true)
                        .align(Alignment.Bottom),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.medium.subtitle
                )
            }
        }
        val subtitle = item.subtitle
        val subtitleEnd = item.subtitleEnd
        if (!subtitle.isNullOrEmpty() || !subtitleEnd.isNullOrEmpty()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // This spacer has no width and only gives the row a minimum height of 2dp.
                Spacer(Modifier.height(2.dp))
                // When subtitleEnd is shown, the weights split the row 3:1. When the badge or
                // label appears instead, both of which are unweighted, the subtitle takes all
                // remaining width.
                Text(
                    text = subtitle ?: "",
                    modifier = Modifier.weight(0.75f, true),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.medium.body
                )
                // The authentication label takes precedence over both the status badge and
                // subtitleEnd.
                if (item.authenticationRequired) {
                    AuthenticationRequiredLabel()
                } else {
                    // This uses the same check as the title row, so a badge shown here is never
                    // also shown in place of the title. If the status has no style, StatusBadge
                    // draws nothing and the row holds only the subtitle.
                    if (showsBadgeInSubtitleRow(status)) {
                        StatusBadge(Modifier, Alignment.End, item.status)
                    } else {
                        Text(
                            text = subtitleEnd ?: "",
                            modifier = Modifier.weight(0.25f, true),
                            color = LocalAppColors.current.textSecondary,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.regular.caption
                        )
                    }
                }
            }
        }
    }
}

/**
 * A warning-coloured text label inside a border of the same colour. The border is applied before
 * the padding, so the padding sits inside the border.
 */
@Composable
fun AuthenticationRequiredLabel() {
    val borderColor = appColors().warning
    val shapes = appShapes()
    val labelModifier = Modifier
        .border(1.dp, SolidColor(borderColor), shapes.small)
        .padding(Dimens.sectionSpacing)
    val label = stringResource(R.string.prebook_authentication_required_label)
    val textColor = appColors().warning
    Text(
        text = label,
        modifier = labelModifier,
        color = textColor,
        style = appTypography().small
    )
}

/**
 * Draws nothing when the status has no badge style. The Column exists so that the alignment
 * argument can position the badge horizontally within the width given by the caller's modifier.
 */
@Composable
fun StatusBadge(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    status: PrebookStatus
) {
    val style = statusToBadgeStyle(status)
    if (style != null) {
        Column(modifier, horizontalAlignment = alignment) {
            // style.modifier is applied after the border, so whatever it adds lies inside the
            // bordered area.
            Text(
                modifier = Modifier
                    .border(1.dp, style.color(), RoundedCornerShape(Dimens.badgeCornerRadius))
                    .then(style.modifier),
                text = style.text(),
                color = style.color(),
                maxLines = 1,
                style = style.textStyle()
            )
        }
    }
}

// Statuses without a badge map to null.
fun statusToBadgeStyle(status: PrebookStatus): BadgeStyle? {
    // The mapping is keyed on the enum's declaration position, not its name, so reordering
    // PrebookStatus changes which badge each status gets. Ordinals 0, 1, 3, 10 and any above 11
    // fall through to null; 4 and 5 share ConfirmedBadge, and 8 and 11 share CompletedBadge.
    return when (status.ordinal) {
        2 -> PendingBadge
        4, 5 -> ConfirmedBadge
        6 -> DispatchedBadge
        7 -> CancelledBadge
        8 -> CompletedBadge
        9 -> ExpiredBadge
        11 -> CompletedBadge
        else -> null
    }
}
