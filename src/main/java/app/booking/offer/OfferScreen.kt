/*
 * Draws the offer sheet from the view model's LiveData and StateFlow values, turning each one into
 * Compose state so a new value redraws the screen. The main column is laid out first and the
 * dialogs after it, all inside the theme. Each dialog is shown while its flag or event is set. The
 * error dialogs clear `errorDialogLiveData` themselves when they close, while the fare, native-pay
 * and business dialogs hand their taps back to the view model.
 */
package app.booking.offer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.belronex.taxis1010.R
import navigation.CouponErrorTarget
import navigation.GenericErrorTarget

/**
 * The offer page of the booking sheet: the offer of the chosen fleet with its fare, the payment
 * row, the summary rows (coupon, notes for the driver), the book button with the pickup time booked for later and the button that picks it, the fare-change dialog, the dialog of a booking the backend refused the one that asks to pay with Google Pay and the business payment notice.
 */
@Composable
fun OfferScreen(viewModel: OfferViewModelImpl, onRefresh: () -> Unit) {
    // With no initial value these stay null until the LiveData emits, so the offer, payment,
    // button, native-pay and error parts are skipped until then.
    val offer by viewModel.selectedOfferLiveData.observeAsState()
    val payment by viewModel.paymentMethodLiveData.observeAsState()
    val button by viewModel.bookButtonLiveData.observeAsState()
    // The initial false keeps the fare dialog hidden until the view model emits.
    val fareWentUp by viewModel.priceChangeDialogLiveData.observeAsState(false)
    val error by viewModel.errorDialogLiveData.observeAsState()
    val rows by viewModel.summaryRowsLiveData.observeAsState(emptyList())
    // A StateFlow always holds a value, so `collectAsState` needs no initial one here.
    val state by viewModel.priceState.collectAsState()
    val nativePay by viewModel.nativePayDialogEvent.observeAsState()
    val businessNotice by viewModel.businessPaymentNoticeLiveData.observeAsState(false)
    PassengerTheme {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The row can be tapped only when the offer has an action, and a tap passes the
            // offer's id to it.
            offer?.let { info ->
                Column(modifier = Modifier.fillMaxWidth().clickable(enabled = info.action != null) { info.action?.invoke(info.id) }.padding(vertical = 8.dp)) {
                    // When the offer has no name, its id is shown instead.
                    Text(text = info.name ?: info.id)
                    info.eta?.let { Text(text = it) }
                    info.amount?.let { Text(text = it) }
                }
            }
            payment?.let { row ->
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = row.onClick).padding(vertical = 8.dp)) {
                    Text(text = row.viewData.title.orEmpty(), modifier = Modifier.weight(1f))
                    // The chevron is drawn only when the lambda returns a drawable for this row.
                    ChevronDrawableLambda(viewModel)(row)?.let { Image(rememberDrawablePainter(it), stringResource(R.string.booking_screen_button_selectPaymentMethod)) }
                }
            }
            // The summary rows slide in when the list gets its first item and out when it becomes
            // empty.
            AnimatedVisibility(visible = rows.isNotEmpty()) { OfferItemsAnimatedContent(rows) }
            // With `IntrinsicSize.Min` the row's height is the tallest of its children's minimum
            // intrinsic heights, so the book and prebook buttons can share one height.
            Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                // The button is disabled while loading, even when `isEnabled` is true.
                button?.let { model ->
                    Button(onClick = model.onClick, enabled = model.isEnabled && !model.isLoading, modifier = Modifier.weight(1f)) {
                        Column {
                            Text(text = model.title)
                            model.subtitle?.let { Text(text = it) }
                        }
                    }
                }
                // `isPrebookTimeSet` switches the prebook button to edit mode once a pickup time
                // is picked.
                AnimatedVisibility(visible = state.isPrebookButtonVisible) {
                    PrebookingButtonAnimatedContent(isEditMode = state.isPrebookTimeSet, onClick = viewModel.prebookSelectedAction)
                }
            }
        }
        if (fareWentUp) {
            // Shows the offer's amount, or an empty string when there is no offer or amount.
            showFareChangeDialog(offer?.amount.orEmpty(), viewModel::onPriceChangeDialogDismissed, viewModel::onPriceChangeDialogConfirmed)
        }
        // `LaunchedEffect` is keyed by the dialog, so `onShown` runs once for each new dialog
        // rather than on every recomposition. Each way out calls its own handler first and then
        // `onClosed`.
        nativePay?.peekContent()?.let { dialog ->
            LaunchedEffect(dialog) { dialog.onShown() }
            AlertDialog(
                onDismissRequest = { dialog.onCancel(); dialog.onClosed() },
                title = { Text(stringResource(R.string.payment_method_google_pay)) },
                text = { Text(stringResource(R.string.offer_native_pay_dialog_message)) },
                confirmButton = { TextButton(onClick = { dialog.onAccept(); dialog.onClosed() }) { Text(stringResource(R.string.dialog_button_yes)) } },
                dismissButton = { TextButton(onClick = { dialog.onDismiss(); dialog.onClosed() }) { Text(stringResource(R.string.dialog_button_no)) } },
            )
        }
        // A dismissal from outside resets the flag here before calling the dismissed handler. The
        // OK button only reports the acknowledgement with `true`.
        if (businessNotice) {
            AlertDialog(
                onDismissRequest = { viewModel.businessPaymentNoticeLiveData.value = false; BusinessPaymentDismissedRef(viewModel)() },
                text = { Text(stringResource(R.string.offer_business_payment_dialog_message)) },
                confirmButton = { TextButton(onClick = { BusinessPaymentAcknowledgedRef(viewModel)(true) }) { Text(stringResource(R.string.dialog_button_ok)) } },
            )
        }
        // A coupon error clears the LiveData and then calls its `onDismiss`. A generic error falls
        // back to the generic message, clears the LiveData, calls `onRetry` and then the screen's
        // `onRefresh`. Any other target draws nothing.
        when (val target = error?.peekContent()) {
            is CouponErrorTarget -> ErrorDialog(target.error.message, BookingValidationErrorDialogShownRef2(viewModel)) { viewModel.errorDialogLiveData.value = null; target.onDismiss?.invoke() }
            is GenericErrorTarget -> ErrorDialog(target.message ?: stringResource(R.string.generic_error_message), ShowErrorDialogRef(viewModel)) { viewModel.errorDialogLiveData.value = null; target.onRetry?.invoke(); onRefresh() }
            else -> Unit
        }
    }
}

@Composable
private fun ErrorDialog(message: String, onShown: () -> Unit, onDismiss: () -> Unit) {
    // Keyed by the message, so `onShown` runs again only when a different message is shown.
    LaunchedEffect(message) { onShown() }
    // Both the OK button and a tap outside the dialog call `onDismiss`.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_button_ok)) } },
    )
}
