/*
 * Builds a callback that returns the tip screen to preset selection.
 */
package app.tipping

import kotlinx.coroutines.flow.update

fun SelectTipLambda(viewModel: PostTripTipViewModel): () -> Unit = {
    viewModel.uiState.update { it.copy(tipState = TipState.SELECT_TIP) }
}
