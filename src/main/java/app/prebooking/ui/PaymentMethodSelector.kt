/*
 * Lists the passenger's stored payment methods that can pay a booking and reports a tap as a saved
 * method. The picker view model is kept in the activity's store, so callers in that activity share
 * one instance and its list.
 */
package app.prebooking.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.booking.offer.SavedPaymentMethod
import app.details.SelectionOptions
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import payment.PaymentMethod

/**
 * The passenger's payment methods that can pay a booking (loaded by the activity's
 * [PaymentPickerDialogViewModel]), [selected] marked; a tap hands the method to [onSelected].
 */
@Composable
fun PaymentMethodSelector(selected: PaymentMethod, onSelected: (PaymentMethod) -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    val picker: PaymentPickerDialogViewModel = viewModel(
        activity, factory = (activity.application as PassengerAppApplication).viewModelFactory(PaymentPickerDialogViewModel::class.java, activity),
    )
    // Keyed on the picker, so refresh runs when the picker first enters composition, not on each
    // recomposition.
    LaunchedEffect(picker) { picker.refresh(false) }
    val state by picker.state.collectAsState()
    // Only methods with canUseForBooking are offered, and a selection of another type is passed as
    // null.
    SelectionOptions(selected as? paymentmodel.PaymentMethod, state.paymentMethods.filter { it.canUseForBooking }) {
        onSelected(SavedPaymentMethod(it.id, it.canUseForBooking))
    }
}
