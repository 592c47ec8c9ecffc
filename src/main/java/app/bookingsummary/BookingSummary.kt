/*
 * Lays out the prebooking summary from an AddressUiModel as a column of header-and-text lines, one
 * per part. Each line is drawn by SummaryLine, which leaves out any part whose text is blank.
 */
package app.bookingsummary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.email.AddressUiModel
import app.theme.PassengerTheme
import com.belronex.taxis1010.R

/** The prebooking's summary: each part that is set, under its header. */
@Composable
fun BookingSummary(summary: AddressUiModel) {
    Column {
        SummaryLine(stringResource(R.string.prebooking_confirmation_pickup), summary.pickup, summary.onPickup)
        // Each stop gets its own line, and its click passes the stop's index: the second stop
        // calls onStop(1).
        summary.stops.forEachIndexed { index, stop -> SummaryLine(stringResource(R.string.prebooking_confirmation_stop), stop) { summary.onStop(index) } }
        SummaryLine(stringResource(R.string.generic_header_destination), summary.destination, summary.onDestination)
        // The date line passes no click handler, so it is shown but cannot be tapped.
        SummaryLine(stringResource(R.string.prebooking_confirmation_date), summary.date)
        SummaryLine(stringResource(R.string.generic_header_vehicle_type), summary.vehicle, summary.onVehicle)
        // A blank flight is replaced by the add-flight prompt, so an unset flight still offers a
        // line that opens its step.
        SummaryLine(stringResource(R.string.prebooking_confirmation_flight), summary.flight.ifBlank { stringResource(R.string.prebooking_confirmation_add_flight) }, summary.onFlight)
    }
}

/** A part of the summary under its header; one with [onClick] opens its step. */
@Composable
private fun SummaryLine(header: String, text: String, onClick: (() -> Unit)? = null) {
    // Returning before the Column leaves a blank part out entirely, its header included.
    if (text.isBlank()) return
    Column(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier) {
        Text(header, style = PassengerTheme.bodyStyle.bodyText, color = PassengerTheme.colors.primary)
        Text(text, style = PassengerTheme.bodyStyle.bodyText)
    }
}
