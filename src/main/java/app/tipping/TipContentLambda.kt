package app.tipping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes every callback through to TipSummary; a preset's label or a typed amount comes to
 * [onTipSelected] as an option's label.
 */
@Composable
fun TipContentLambda(
    modifier: Modifier,
    uiState: TipPostTripScreenState,
    onDismiss: () -> Unit,
    onTipSelected: (TipOption) -> Unit,
    onConfirm: () -> Unit,
    onSkip: () -> Unit,
) {
    TipSummary(
        modifier = modifier,
        state = uiState,
        onLearnMore = onSkip,
        onTipAmountChange = { amount -> onTipSelected(TipOption(0.0, amount, false)) },
        onSendTip = onConfirm,
        onClose = onDismiss,
    )

}
