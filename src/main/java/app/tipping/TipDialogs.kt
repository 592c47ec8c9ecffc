package app.tipping

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R

/** What covers the tip once it is chosen: its confirmation, or the payment's error. */
@Composable
fun TipConfirmation(state: TipPostTripScreenState, viewModel: PostTripTipViewModel) {
    TipScreenContentLambda(rememberUpdatedState(state), viewModel)
}

/** Asks to send [tipAmount] to the driver; sending waits while [isLoading]. */
@Composable
fun TipConfirmationDialog(
    tipAmount: String,
    driverName: String,
    cardName: String,
    dispatchId: String,
    dateTime: String,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    onEditTip: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onEditTip,
        text = { Text(stringResource(R.string.ride_summary_confirm_tip, tipAmount, driverName.ifEmpty { stringResource(R.string.ride_summary_driver) })) },
        confirmButton = { TextButton(onClick = onConfirm, enabled = !isLoading) { Text(stringResource(R.string.generic_confirm)) } },
        dismissButton = { TextButton(onClick = onEditTip) { Text(stringResource(R.string.ride_summary_edit_tip)) } },
    )
}

/** The tip could not be paid; shown once, it is tracked. */
@Composable
fun PaymentErrorDialog(driverName: String, onPaymentTracking: () -> Unit, onDismiss: () -> Unit) {
    LaunchedEffect(Unit) { onPaymentTracking() }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.ride_summary_payment_error)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_menu_ok)) } },
    )
}
