package payment.picker

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.details.SelectionOptions
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import paymentmodel.PaymentMethod

/**
 * The payment picker in the compiler's form, as the driver's page's panel calls it: the user's payment
 * methods that can pay a booking (loaded by the activity's [PaymentPickerDialogViewModel] when it shows),
 * [select] among them. A tap hands the method to [onSelected]; back closes it ([onClose]).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PaymentPicker(select: PaymentMethod, onSelecting: Boolean, onSelected: (PaymentMethod) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        val activity = LocalContext.current as ComponentActivity
        val picker: PaymentPickerDialogViewModel = viewModel(
            activity, factory = (activity.application as PassengerAppApplication).viewModelFactory(PaymentPickerDialogViewModel::class.java, activity),
        )
        LaunchedEffect(picker) { picker.refresh(false) }
        val state by picker.state.collectAsState()
        BackHandler(onBack = onClose)
        SelectionOptions(select, state.paymentMethods.filter { it.canUseForBooking }, onSelected)
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
