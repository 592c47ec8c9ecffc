package app.actions

import androidx.activity.e0_2
import c10.b_2
import destination.DestinationSelectedExtraWork
import destination.DestinationSelectedWork
import destination.DestinationViewModel
import v20.p0_2

/**
 * Launches the two destination-selected tasks in the view model's scope.
 */
class OnDestinationSelectedAdapter(private val viewModel: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        // The two launches are independent coroutines, so the second one never waits for the
        // first.
        b_2.G(e0_2.t(viewModel), p0_2.c, null, DestinationSelectedWork(viewModel, null), 2)
        b_2.G(e0_2.t(viewModel), p0_2.c, null, DestinationSelectedExtraWork(viewModel, null), 2)
    }
}
