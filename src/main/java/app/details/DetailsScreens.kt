/*
 * Compose UI for a driver-details screen. showScreen reads the view model's flows and LiveData as
 * state and hands them to DriverDetailsContent inside PassengerTheme, while showDetails lays out
 * the same kind of data directly from parameters. showDetails stacks three rows: a header, a row
 * with a selection card and an optional promo card, and a row of action items. The header holds an
 * avatar column, then title, subtitle, divider and driver text lines built by showTitle,
 * showSubtitle, showLoading and showContent. Each small helper renders nothing when its input is
 * null, so callers can pass partially loaded data, and the only local state is the expanded flag
 * that the selection card toggles and the animated panel receives.
 */
package app.details

import app.util2.selectionLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.CircleBox
import app.ui.components.ItemsRow
import coil.compose.AsyncImage
import paymentmethodlist.TripViewStateData
import app.theme.AppDimens
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme
import kt.iconRes
import lr.CardIcon
import lr.CardItem
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import sa.appColors
import sa.appTypography
import v.TripItemView
import ve.SelectionOption

/**
 * Despite the name, this draws only a themed Divider, and the caller's modifier sets its spacing.
 */
@Composable
fun showLoading(
    isDisplay: Boolean,
    modifier: Modifier = Modifier
) {
    // When false, nothing is emitted, so no space is reserved.
    if (isDisplay) {
        Divider(
            modifier = modifier,
            color = PassengerTheme.colors.border,
        )
    }
}

/**
 * Renders one single-line, ellipsized row per non-null driver field, in a fixed order: name, ETA,
 * vehicle info, vehicle id, driver id.
 */
@Composable
fun showContent(
    content: DriverDetailsInfoModel?,
    modifier: Modifier = Modifier
) {
    // A null model produces no row at all, not an empty one.
    if (content != null) {
        Row(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing)
            ) {
                // Name and driver id use the body style, while the three lines between them use
                // the heading style.
                content.driverName?.let {
                    Text(
                        text = it,
                        style = PassengerAppTypographyDefaults.bodyStyle.subHead,
                        color = PassengerTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                content.eta?.let {
                    // Zero and negative ETAs are hidden. For example, eta = 0 shows no line, while
                    // eta = 3 shows "3" as plain text with no unit.
                    if (it > 0) {
                        Text(
                            text = it.toString(),
                            style = PassengerAppTypographyDefaults.headingStyle.subHead,
                            color = PassengerTheme.colors.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                content.vehicleInfo?.let {
                    Text(
                        text = it,
                        style = PassengerAppTypographyDefaults.headingStyle.subHead,
                        color = PassengerTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                content.vehicleId?.let {
                    Text(
                        text = it,
                        style = PassengerAppTypographyDefaults.headingStyle.subHead,
                        color = PassengerTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                content.driverId?.let {
                    Text(
                        text = it,
                        style = PassengerAppTypographyDefaults.bodyStyle.subHead,
                        color = PassengerTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Bridges the view model to the content composable. Each state read below subscribes this
 * composable, so any emission recomposes the content.
 */
@Composable
fun showScreen(viewModel: DriverDetailsViewModel, onComponentUpdated: () -> Unit) {
    val title by viewModel.title.collectAsState()
    val subtitle by viewModel.subtitle.collectAsState()
    val details by viewModel.details.collectAsState()
    // postRideInfo is LiveData, so promo stays null until it first holds a value.
    val promo by viewModel.postRideInfo.observeAsState()
    // items is collected with an explicit initial list, so the action row starts empty instead of
    // waiting for the first emission.
    val items by viewModel.items.collectAsState(initial = emptyList())
    val selection by viewModel.selection.collectAsState()

    PassengerTheme {
        // Null title and subtitle become empty strings here, the view model is passed on to
        // forward selection changes, and onComponentUpdated becomes the cancel callback.
        DriverDetailsContent(
            title = title.orEmpty(),
            rideMessage = subtitle.orEmpty(),
            driverDetails = details,
            rideData = promo,
            actionItems = items,
            selectedPaymentMethod = selection,
            callbackUnit = ForwardSelectionLambda(viewModel),
            cancel = onComponentUpdated,
            composer = currentComposer,
            changed = 0,
            changed1 = 0,
        )
    }
}

/**
 * Two-line, ellipsized subtitle in heading style. Null skips it, while an empty string still emits
 * an empty Text.
 */
@Composable
fun showSubtitle(
    text: String?,
    modifier: Modifier = Modifier
) {
    if (text != null) {
        Text(
            text = text,
            modifier = modifier.fillMaxWidth(),
            style = PassengerAppTypographyDefaults.headingStyle.subHead,
            color = PassengerTheme.colors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Same contract as showSubtitle but in the heading3 body style, so the two differ only in
 * typography.
 */
@Composable
fun showTitle(
    text: String?,
    modifier: Modifier = Modifier
) {
    if (text != null) {
        Text(
            text = text,
            modifier = modifier.fillMaxWidth(),
            style = PassengerAppTypographyDefaults.bodyStyle.heading3,
            color = PassengerTheme.colors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Stacks three layers in one Box, each drawn over the previous, all sized to avatarSize: a circle
 * holding the count, a canvas ring, and a progress indicator.
 */
@Composable
fun ProgressBadge(count: Int?) {
    Box(contentAlignment = Alignment.Center) {
        val badgeSize = AppDimens.avatarSize
        CircleBox(size = badgeSize) {
            // A null count leaves the circle empty.
            count?.let { Text(text = it.toString()) }
        }
        val ringColor = PassengerTheme.colors.accent
        val trackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
        Canvas(
            modifier = Modifier
                .size(badgeSize)
                .padding(AppDimens.ringPadding)
        ) {
            // Fills the padded area with the translucent track, then strokes the accent ring along
            // its edge.
            drawCircle(color = trackColor)
            drawCircle(color = ringColor, style = Stroke(width = AppDimens.progressStrokeWidth.toPx()))
        }
        // No progress value is given, so this is the indeterminate, continuously animating form.
        CircularProgressIndicator(
            modifier = Modifier
                .size(badgeSize)
                .padding(AppDimens.progressPadding),
            color = MaterialTheme.colors.primary,
            strokeWidth = AppDimens.progressStrokeWidth
        )
    }
}

/**
 * Builds the full details layout from plain parameters. Selection changes go out through
 * onSelectionChanged, and onComponentUpdated runs after the layout is emitted.
 */
@Composable
fun showDetails(
    title: String?,
    subtitle: String?,
    details: DriverDetailsInfoModel?,
    promo: CardItem?,
    items: List<CardItem>,
    selection: SelectionOption?,
    onSelectionChanged: (SelectionOption) -> Unit,
    onComponentUpdated: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(AppDimens.screenPadding)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .background(appColors().backgroundSecondary, CircleShape)
                    .padding(AppDimens.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
            ) {
                // The avatar appears only when a URL exists; AsyncImage loads it asynchronously
                // and clips it to a circle.
                if (details?.driverImageUrl != null) {
                    AsyncImage(
                        model = details.driverImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.avatarSize)
                            .clip(CircleShape)
                    )
                }
                TripItemView(data = null, contentDescription = "") { }
            }
            // The gap before the text column is added only when there is an image or a rating, so
            // a header without either starts flush.
            if (details?.driverImageUrl != null || details?.driverRating != null) {
                Spacer(modifier = Modifier.width(AppDimens.imageSpacing))
            }
            Column {
                showTitle(title)
                Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                showSubtitle(subtitle)
                // isDisplay is fixed to true, so the divider always separates the header text from
                // the driver lines.
                showLoading(true, Modifier.padding(vertical = AppDimens.sectionSpacing))
                showContent(details)
            }
        }
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
        ) {
            // remember keeps the flag across recompositions. The state object itself, not just its
            // value, is handed to the panel content, so both work on the same state.
            val expandedState = remember { mutableStateOf(false) }
            var expanded by expandedState
            // Without a selection, no panel is composed.
            if (selection != null) {
                @Suppress("UNCHECKED_CAST")
                AnimatedVisibility(visible = expanded, content = AnimatedPanelContent(selection, expandedState, onSelectionChanged, 0) as @Composable AnimatedVisibilityScope.() -> Unit)
            }
            // Wraps the current selection so it can be shown like any other card item
            val selectionData = if (selection != null) {
                // Icon and label are derived from the selection so it renders through TripItemView
                // like any other card item.
                val icon = CardIcon(iconRes(selection))
                val label = selectionLabel(selection, context, false)
                TripViewStateData(CardItem(title = label, icon = icon))
            } else {
                null
            }
            // weight(1f) lets this card take whatever width the spacer and the promo card leave.
            // clickable comes before padding, so the whole card, padding included, toggles the
            // flag.
            Box(
                modifier = Modifier
                    .background(appColors().border, RoundedCornerShape(12.dp))
                    .border(1.dp, appColors().border, RoundedCornerShape(12.dp))
                    .clickable { if (selectionData != null) expanded = !expanded }
                    .defaultMinSize(minHeight = 60.dp)
                    .weight(1f)
                    .padding(horizontal = AppDimens.itemSpacing),
                contentAlignment = Alignment.Center
            ) {
                // Both the box and the inner view toggle the flag. Each toggle is guarded, so a
                // null selection never changes it.
                TripItemView(data = selectionData, contentDescription = "") { if (selectionData != null) expanded = !expanded }
            }
            Spacer(modifier = Modifier.width(AppDimens.cardSpacing))
            if (promo != null) {
                // The promo card is a third of the screen width at a fixed 60.dp height, for
                // example 120.dp wide on a 360.dp screen.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                Box(
                    modifier = Modifier
                        .background(appColors().border, RoundedCornerShape(12.dp))
                        .border(1.dp, appColors().border, RoundedCornerShape(12.dp))
                        .size(screenWidth / 3, 60.dp)
                        .clickable(onClick = InvokeCallbackAction(promo))
                        .padding(horizontal = AppDimens.itemSpacing)
                ) {
                    val highlight = promo.highlight
                    // The highlight is appended after the title, so it forms the tail of the text.
                    val text = promo.title + highlight.orEmpty()
                    // The highlighted tail is emphasized; without one the whole text is
                    val start = if (highlight != null) text.indexOf(highlight) else 0
                    // Example: title "Save " and highlight "10%" give "Save 10%" and start 5, so
                    // characters 5 to 8 are bold. With no highlight, the range runs from 0 to the
                    // full length.
                    val annotated = AnnotatedString(
                        text,
                        spanStyles = listOf(
                            AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), start, text.length)
                        )
                    )
                    Text(
                        text = annotated,
                        modifier = Modifier.align(Alignment.Center),
                        style = appTypography().headingStyle.subHead,
                        color = appColors().textPrimary,
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.sectionSpacing)
        ) {
            // Horizontal padding is zeroed so the items line up with the outer column's screen
            // padding.
            ItemsRow(Modifier.padding(horizontal = 0.dp), items, true)
        }
    }
    // This is called during composition, so it runs on every recomposition of showDetails, not
    // once.
    onComponentUpdated?.invoke()
}
