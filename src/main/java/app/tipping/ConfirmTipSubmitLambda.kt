/*
 * Builds the confirm callback: it raises isLoadingCapturingTip at once, then pays on an IO
 * coroutine whose end clears the flag.
 */
package app.tipping

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun ConfirmTipSubmitLambda(viewModel: PostTripTipViewModel): () -> Unit = {
    viewModel.uiState.update { it.copy(isLoadingCapturingTip = true) }
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.submitTipAndPay()
    }
}
