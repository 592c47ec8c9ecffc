package app.tipping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes every callback straight through to TipSummary without changes.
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
        uiState = uiState,
        onDismiss = onDismiss,
        onTipSelected = onTipSelected,
        onConfirm = onConfirm,
        onSkip = onSkip
    )

}
