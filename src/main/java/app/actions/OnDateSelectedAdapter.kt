package app.actions

import androidx.activity.e0_2
import c10.b_2
import date.DateViewModel
import tasks.DateSelectedTask
import v20.p0_2

/**
 * Launches the date-selected task in the view model's scope.
 */
class OnDateSelectedAdapter(private val viewModel: DateViewModel) : () -> Unit {
    override fun invoke() {
        // Runs in the view model's scope, so the task ends when that scope is cancelled.
        b_2.G(e0_2.t(viewModel), p0_2.c, null, DateSelectedTask(viewModel, null), 2)
    }
}
