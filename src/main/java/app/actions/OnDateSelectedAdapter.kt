package app.actions

import date.DateViewModel

/**
 * Launches the date-selected task in the view model's scope.
 */
class OnDateSelectedAdapter(private val viewModel: DateViewModel) : () -> Unit {
    override fun invoke() {
        // Runs in the view model's scope, so the task ends when that scope is cancelled.
        viewModel.onDateSelected()
    }
}
