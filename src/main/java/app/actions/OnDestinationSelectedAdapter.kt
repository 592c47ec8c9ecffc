/*
 * Starts both destination-selected jobs for the view model and returns without waiting for either.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import destination.DestinationViewModel
import destination.destinationSelectedExtraWork
import destination.destinationSelectedWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the two destination-selected tasks in the view model's scope.
 */
class OnDestinationSelectedAdapter(private val viewModel: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        // Separate launches on Dispatchers.IO run concurrently with no order between them, and
        // both are cancelled when the view model's scope is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { destinationSelectedWork(viewModel) }
        viewModel.viewModelScope.launch(Dispatchers.IO) { destinationSelectedExtraWork(viewModel) }
    }
}
