package assigning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.ride.ui.AssigningDriverContent
import com.belronex.taxis1010.R
import app.theme.PassengerTheme

/** The wait for a driver, with the wait's message for the step it has reached. */
@Composable
fun AssigningDriverScreen(viewModel: AssigningDriverViewModel) {
    val step by viewModel.currentStep.observeAsState(0)
    val messages = stringArrayResource(R.array.assigning_driver_wait_messages)
    PassengerTheme {
        AssigningDriverContent(
            title = stringResource(R.string.assigning_driver_title),
            waitMessageText = messages[step % messages.size],
            currentStep = step,
            stepCount = AssigningDriverViewModel.STEPS,
            isDetailsLoading = viewModel.booking == null,
            onTripDetailsClick = { viewModel.goToTripDetails() },
        )
    }
}
