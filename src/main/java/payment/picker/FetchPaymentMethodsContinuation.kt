/*
 * Continuation for PaymentPickerDialogViewModel.fetchPaymentMethods. ContinuationImpl calls
 * invokeSuspend with the outcome of a suspension; it stores that outcome in result and calls
 * fetchPaymentMethods again with refresh false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package payment.picker

import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ve.PaymentMethod

class FetchPaymentMethodsContinuation(
    val viewModel: PaymentPickerDialogViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    lateinit var methods: Collection<*>
    lateinit var iterator: Iterator<*>
    var currentMethod: Any? = null
    lateinit var currentItem: PaymentMethod
    lateinit var pickerViewModel: PaymentPickerDialogViewModel
    var isPending = false

    override fun invokeSuspend(output: Result<Any?>): Any? {
        this.result = output
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1 becomes
        // Int.MIN_VALUE + 1.
        this.label = label or Int.MIN_VALUE
        return PaymentPickerDialogViewModel.fetchPaymentMethods(viewModel, false, this)
    }
}
