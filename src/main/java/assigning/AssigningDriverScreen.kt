/*
 * Renders the wait for a driver from the view model's step and sheet flags. The content shows a
 * wait message that changes with the step and progress out of STEPS. A trip details sheet appears
 * while tripDetailsShown is true.
 */
package assigning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.ride.ui.AssigningDriverContent
import app.ride.ui.DriverSheet
import com.belronex.taxis1010.R
import app.theme.PassengerTheme

/** The wait for a driver, with the wait's message for the step it has reached, and the trip's details sheet. */
@Composable
fun AssigningDriverScreen(viewModel: AssigningDriverViewModel) {
    val step by viewModel.currentStep.observeAsState(0)
    // The message is picked by step modulo the array size; with three messages, step 4 would show
    // the second.
    val messages = stringArrayResource(R.array.assigning_driver_wait_messages)
    val tripDetailsShown by viewModel.tripDetailsShown.observeAsState(false)
    PassengerTheme {
        // Details count as loading until the view model holds a booking.
        AssigningDriverContent(
            title = stringResource(R.string.assigning_driver_title),
            waitMessageText = messages[step % messages.size],
            currentStep = step,
            stepCount = AssigningDriverViewModel.STEPS,
            isDetailsLoading = viewModel.booking == null,
            onTripDetailsClick = { viewModel.tripDetailsShown.value = true },
        )
        // Every sheet action first clears tripDetailsShown, so the sheet closes before cancelling
        // or calling.
        if (tripDetailsShown) {
            DriverSheet(
                title = stringResource(R.string.assigning_driver_trip_details_button),
                trip = viewModel.trip,
                stops = viewModel.stops,
                extras = null,
                onCancelClick = {
                    viewModel.tripDetailsShown.value = false
                    viewModel.cancel()
                },
                onCallDriverClick = {
                    viewModel.tripDetailsShown.value = false
                    viewModel.goToCall()
                },
                onDismiss = { viewModel.tripDetailsShown.value = false },
            )
        }
    }
}
