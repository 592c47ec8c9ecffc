/*
 * Shows the dialog for the current tipState. CONFIRM_TIP gets the confirmation dialog, whose
 * confirm submits the payment and whose edit returns to SELECT_TIP. PAYMENT_ERROR gets the error
 * dialog with tracking and dismiss. Reading state recomposes this on each change.
 */
package app.tipping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun TipScreenContentLambda(state: State<TipPostTripScreenState>, viewModel: PostTripTipViewModel) {
    when (state.value.tipState) {
        // Nothing is drawn here for SELECT_TIP or for unlisted states such as THANK_YOU.
        TipState.SELECT_TIP -> {
        }

        TipState.CONFIRM_TIP -> {
            TipConfirmationDialog(
                tipAmount = state.value.currentTipAmount,
                driverName = state.value.driverName,
                cardName = state.value.cardName,
                dispatchId = state.value.dispatchId,
                dateTime = state.value.date,
                isLoading = state.value.isLoadingCapturingTip,
                onConfirm = ConfirmTipSubmitLambda(viewModel),
                onEditTip = SelectTipLambda(viewModel)
            )
        }

        TipState.PAYMENT_ERROR -> {
            PaymentErrorDialog(
                driverName = state.value.driverName,
                onPaymentTracking = PaymentTrackingLambda(viewModel),
                onDismiss = DismissTipLambda(viewModel)
            )
        }

        else -> {
        }
    }
}
