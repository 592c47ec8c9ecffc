package com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ln.DataResult
import loadpayments.PaymentMethodsUseCase
import payment.picker.PaymentPickerDialogScreenState
import payment.picker.TipOption
import payment2.GooglePayDataSource
import paymentmodel.PaymentMethod
import result.DataResult as ListResult

/**
 * The payment picker of the booking: the user's payment methods, as the payment methods list has
 * them, and Google Pay when the device can pay with it; the one picked becomes [selected].
 */
class PaymentPickerDialogViewModel(
    application: Application,
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    private val googlePayDataSource: GooglePayDataSource,
) : BaseViewModel(application) {

    val state = MutableStateFlow(PaymentPickerDialogScreenState())

    val selected = MutableStateFlow<PaymentMethod?>(null)

    /** Loads the methods again; [refresh] shows the loading state meanwhile. */
    fun refresh(refresh: Boolean) {
        viewModelScope.launch(Dispatchers.Default) { fetchPaymentMethods(refresh) }
    }

    fun onMethodSelected(method: PaymentMethod) {
        selected.value = method
    }

    private suspend fun fetchPaymentMethods(refresh: Boolean) {
        if (refresh) state.update { it.copy(loadingState = TipOption.Loading) }
        when (val result = paymentMethodsUseCase.execute()) {
            is ListResult.Success -> {
                val methods = result.value.methods.filter { it.canUseForBooking }
                val googlePay = (googlePayDataSource.getPaymentMethod() as? DataResult.DataResultSuccess)?.value
                    ?.takeIf { it.type == BookingPaymentType.googlePay }?.let { GooglePay }
                state.value = PaymentPickerDialogScreenState(TipOption.Content, methods + listOfNotNull(googlePay))
                if (selected.value == null) selected.value = result.value.selected
            }
            is ListResult.Error -> state.update { it.copy(loadingState = TipOption.Error) }
        }
    }

    /** Paying with Google Pay. */
    object GooglePay : PaymentMethod {
        override val id = "googlePay"
    }
}
