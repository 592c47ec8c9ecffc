/*
 * Loads the passenger's bookable payment methods, adds Google Pay when the payment repository
 * reports it, and keeps the picked method. `refresh` launches a coroutine on the Default
 * dispatcher. `fetchPaymentMethods` loads by hand as a suspending state machine whose frame
 * records its step in `label` across suspensions. Step 0 asks the methods use case and step 1 asks
 * the Google Pay repository. The last step writes `state` and fills `selected` only when nothing
 * has been picked yet.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ln.DataResult
import loadpayments.PaymentMethodsUseCase
import payment.picker.FetchPaymentMethodsContinuation
import payment.picker.PaymentPickerDialogScreenState
import payment.picker.RefreshContinuation
import payment.picker.TipOption
import payment2.PaymentRepository
import ve.GooglePayPaymentOption
import ve.PaymentOption
import paymentmodel.PaymentMethod
import paymentmodel.PaymentMethodsData
import result.DataResult as ListResult

/**
 * The payment picker of the booking: the user's payment methods, as the payment methods list has
 * them, and Google Pay when [googlePaymentRepository] offers it; the one picked becomes [selected].
 */
class PaymentPickerDialogViewModel(
    application: Application,
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    private val googlePaymentRepository: PaymentRepository,
) : BaseViewModel(application) {

    /**
     * The screen state that the picker's Compose content collects. It starts as the default
     * `PaymentPickerDialogScreenState`.
     */
    val state = MutableStateFlow(PaymentPickerDialogScreenState())

    /**
     * Null until the passenger picks a method or a finished load fills it with the account's
     * current method.
     */
    val selected = MutableStateFlow<PaymentMethod?>(null)

    /** Loads the methods again; [refresh] shows the loading state meanwhile. */
    @Suppress("UNCHECKED_CAST")
    fun refresh(refresh: Boolean) {
        // The `RefreshContinuation` block is cast to the launch block type and carries `refresh`
        // along. Every call launches a separate coroutine.
        viewModelScope.launch(Dispatchers.Default, block = RefreshContinuation(this, refresh, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onMethodSelected(method: PaymentMethod) {
        // The pick is stored as given; it is not checked against the listed methods.
        selected.value = method
    }

    /** Paying with Google Pay. */
    object GooglePay : PaymentMethod {
        /**
         * The fragment matches radio selection by this id.
         */
        override val id = "googlePay"
    }

    companion object {
        /**
         * Loads the methods, the compiler's way, as the picker's coroutine frames call it: the
         * [FetchPaymentMethodsContinuation] keeps where it is (1: the methods were asked for, 2:
         * Google Pay was) across each suspension. [refresh] shows the loading state meanwhile.
         */
        @Suppress("UNCHECKED_CAST")
        fun fetchPaymentMethods(viewModel: PaymentPickerDialogViewModel, refresh: Boolean, continuation: Continuation<Any?>): Any? {
            // A frame whose label has the sign bit set is reused, with the bit cleared. Any other
            // continuation is wrapped in a new frame that records the view model and the caller.
            val frame = (continuation as? FetchPaymentMethodsContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
                ?.apply { label -= Int.MIN_VALUE } ?: FetchPaymentMethodsContinuation(viewModel, continuation)
            // Label 0 is the first entry and has no result yet. On a resume, the stored result is
            // unwrapped, and a failure is rethrown here.
            var value = if (frame.label == 0) null else (frame.result as Result<Any?>).getOrThrow()
            // Steps that complete without suspending run straight on in this loop. When a call
            // suspends, the loop exits and the marker is returned, and the frame later re-enters
            // at its saved label.
            while (value !== COROUTINE_SUSPENDED) {
                when (frame.label) {
                    0 -> {
                        // With `refresh` false, the current content stays shown until the result
                        // arrives.
                        if (refresh) viewModel.state.update { it.copy(loadingState = TipOption.Loading) }
                        frame.label = 1
                        // The label is set before the call, so both a direct result and a later
                        // resume continue at step 1.
                        value = viewModel.paymentMethodsUseCase::execute.startCoroutineUninterceptedOrReturn(frame as Continuation<ListResult<PaymentMethodsData>>)
                    }
                    1 -> {
                        val result = value as ListResult<PaymentMethodsData>
                        // Any result other than success shows the error and ends the load without
                        // asking about Google Pay.
                        if (result !is ListResult.Success) {
                            viewModel.state.update { it.copy(loadingState = TipOption.Error) }
                            return Unit
                        }
                        // Only methods usable for booking are kept; for example, three methods
                        // with one unusable leaves two rows.
                        frame.methods = result.value.methods.filter { it.canUseForBooking }
                        // The account's current method is kept in the frame so that it survives
                        // the Google Pay call's suspension.
                        frame.currentMethod = result.value.selected
                        frame.label = 2
                        value = viewModel.googlePaymentRepository::getPaymentMethods.startCoroutineUninterceptedOrReturn(frame as Continuation<DataResult<List<PaymentOption>>>)
                    }
                    else -> {
                        // Google Pay is added only when that result is a success listing a
                        // `GooglePayPaymentOption`. A failed or empty answer just leaves it out
                        // rather than showing the error.
                        val googlePay = (value as? DataResult.DataResultSuccess<List<PaymentOption>>)?.value?.firstOrNull { it is GooglePayPaymentOption }?.let { GooglePay }
                        // Google Pay, when present, goes after the account's methods.
                        viewModel.state.value = PaymentPickerDialogScreenState(TipOption.Content, frame.methods.map { it as PaymentMethod } + listOfNotNull(googlePay))
                        // A method already picked is kept, so a reload after a tap does not undo
                        // the passenger's choice.
                        if (viewModel.selected.value == null) viewModel.selected.value = frame.currentMethod as PaymentMethod?
                        return Unit
                    }
                }
            }
            return value
        }
    }
}
