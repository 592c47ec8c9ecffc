/*
 * Builds the driver sheet, a full-width dialog whose content sits at the bottom of the screen on a
 * surface rounded only at its top corners. DriverSheet wraps TripCard, which stacks a close
 * button, a scrollable DriverDetails area and the ActionButtons row, and the same callbacks are
 * passed down unchanged. Dismissal comes either from the dialog's own dismiss request or from the
 * close button, and both call onDismiss. Every data parameter is nullable, and a null title or
 * trip drops its section.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.belronex.taxis1010.R
import components.ActionRow
import components.StopItem
import components.TripDetails
import extras.TripExtra
import model.ActionItem
import model.ActionStyle
import theme.AppTheme
import theme.Dimens
import trip.Trip

@Composable
internal fun DriverSheet(
	title: String?,
	trip: Trip?,
	stops: List<StopItem>?,
	extras: List<TripExtra>?,
	onCancelClick: () -> Unit,
	onCallDriverClick: () -> Unit,
	onDismiss: () -> Unit,
) {
	Dialog(
		onDismissRequest = onDismiss,
		// Let the sheet use the full screen width
		properties = DialogProperties(usePlatformDefaultWidth = false),
		content = { ->
			Box(
				modifier = Modifier.fillMaxSize(),
				contentAlignment = Alignment.BottomCenter,
				content = { ->
					Surface(
						modifier = Modifier,
						shape = RoundedCornerShape(
							topStart = Dimens.cornerRadius,
							topEnd = Dimens.cornerRadius
						),
						content = { ->
							TripCard(
								modifier = Modifier.padding(Dimens.contentPadding),
								title = title,
								trip = trip,
								stops = stops,
								extras = extras,
								onCancelClick = onCancelClick,
								onCallDriverClick = onCallDriverClick,
								onDismiss = onDismiss,
							)
						}
					)
				}
			)
		}
	)
}

/**
 * Shows the cancel and call-driver actions in that order as a single ActionRow, and each item
 * forwards straight to its callback.
 */
@Composable
private fun ActionButtons(
	modifier: Modifier = Modifier,
	onCancelClick: () -> Unit,
	onCallDriverClick: () -> Unit,
) {
	ActionRow(
		modifier = modifier,
		items = listOf(
			ActionItem(
				iconRes = R.drawable.ic_cancel,
				text = stringResource(R.string.elnoVia_screen_button_cancel),
				style = ActionStyle(),
				onClick = onCancelClick,
			),
			ActionItem(
				iconRes = R.drawable.ic_driver_call,
				text = stringResource(R.string.elnoVia_screen_call_driver_button),
				style = ActionStyle(),
				onClick = onCallDriverClick,
			),
		),
		expandOnSelected = true,
	)
}

@Composable
private fun DriverDetails(
	modifier: Modifier = Modifier,
	title: String?,
	trip: Trip?,
	stops: List<StopItem>?,
	extras: List<TripExtra>?,
) {
	// Scrolls vertically so long trip details stay reachable when the card's height is bounded by
	// its weight in TripCard.
	Column(
		modifier = modifier.verticalScroll(rememberScrollState())
	) {
		if (title != null) {
			Text(
				text = title,
				color = MaterialTheme.colors.onSurface,
				style = AppTheme.typography.title
			)
		}
		// The spacer is emitted even when the title is null, so the gap above the trip details is
		// kept either way.
		Spacer(
			modifier = Modifier.height(Dimens.sectionSpacing)
		)
		// Stops and extras are shown only through TripDetails, so they are ignored when the trip
		// is null, even if they are present.
		if (trip != null) {
			TripDetails(
				trip = trip,
				stops = stops,
				extras = extras
			)
		}
	}
}

@Composable
private fun TripCard(
	modifier: Modifier = Modifier,
	title: String?,
	trip: Trip?,
	stops: List<StopItem>?,
	extras: List<TripExtra>?,
	onCancelClick: () -> Unit,
	onCallDriverClick: () -> Unit,
	onDismiss: () -> Unit,
) {
	// Intrinsic minimum height lets the column size to its content, while the weighted
	// DriverDetails takes the height left between the close button and the actions.
	Column(
		modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth()
	) {
		// Calls the same onDismiss as the dialog's dismiss request, so both ways of closing the
		// sheet behave alike.
		IconButton(
			onClick = onDismiss,
			modifier = Modifier.align(Alignment.End),
		) {
			Icon(
				imageVector = Icons.Default.Close,
				contentDescription = null
			)
		}
		DriverDetails(
			modifier = Modifier.fillMaxWidth().weight(1f),
			title = title,
			trip = trip,
			stops = stops,
			extras = extras
		)
		Spacer(
			modifier = Modifier.height(Dimens.sectionSpacing),
		)
		ActionButtons(
			onCancelClick = onCancelClick,
			onCallDriverClick = onCallDriverClick,
		)
	}
}
