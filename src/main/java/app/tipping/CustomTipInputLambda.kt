/*
 * Builds the handler for typed tip text: it clears isLoading, stores the parsed amount (0.0 for
 * text such as "abc"), deselects every preset, refreshes uiState and then validates.
 */
package app.tipping

import androidx.compose.runtime.MutableState

fun CustomTipInputLambda(viewModel: PostTripTipViewModel, isLoading: MutableState<Boolean>): (String) -> Unit = { customAmount: String ->

    isLoading.value = false
    var parsedTip = 0.0
    try {
        parsedTip = customAmount.toDouble()
    } catch (e: Exception){
        // unparsable input leaves the tip at zero
    }

    viewModel.tipAmount = parsedTip
    viewModel.tipOptions =
        viewModel.tipOptions.map { it.copy(selected = false) }

    viewModel.launchTipRecalculation(false)

    viewModel.validateTipAmount(viewModel.tipAmount)


}
