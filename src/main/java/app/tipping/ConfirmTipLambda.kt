/*
 * Builds a callback that moves the tip screen to its confirmation state.
 */
package app.tipping

import kotlinx.coroutines.flow.update

fun ConfirmTipLambda(viewModel: PostTripTipViewModel): () -> Unit = {
    viewModel.uiState.update { it.copy(tipState = TipState.CONFIRM_TIP) }
}
