/*
 * Builds the preset handler: it marks the option with the matching label, turns its amount into
 * tipAmount, validates it and refreshes uiState.
 */
package app.tipping

import kotlin.math.roundToInt

fun TipSelectedLambda(viewModel: PostTripTipViewModel): (TipOption) -> Unit = { tip: TipOption ->

    viewModel.selectedTip = tip
    viewModel.tipOptions =
        viewModel.tipOptions.map { it.copy(selected = it.label == tip.label) }
    val tipAmount = tip.amount
    if (viewModel.tipType == TipType.CURRENCY) {
        viewModel.tipAmount = tipAmount
    }
    else if (viewModel.tipType == TipType.PERCENTAGE) {
        // percentage of the total price, rounded to two decimals
        viewModel.booking?.pricing?.totalPrice?.let {
            // For 15% of 23.47: 3.5205, ×100 = 352.05, rounds to 352, giving 3.52; with no total,
            // tipAmount stays as it was.
            viewModel.tipAmount = (tipAmount / 100.0 * it.toDouble() * 100.0).roundToInt() / 100.0
        }
    }

    viewModel.validateTipAmount(viewModel.tipAmount)

    viewModel.launchTipRecalculation(false)
}
