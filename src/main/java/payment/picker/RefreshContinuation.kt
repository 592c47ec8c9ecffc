/*
 * Suspend lambda over a CoroutineScope that runs PaymentPickerDialogViewModel.fetchPaymentMethods
 * with the given refresh flag. invoke builds a fresh instance through create and starts it with
 * Result.success(Unit).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package payment.picker

import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.throwOnFailure

class RefreshContinuation(
    val viewModel: PaymentPickerDialogViewModel,
    val refresh: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before fetchPaymentMethods is started, 1 afterwards.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        // On resume at label 1, only a failure is rethrown; any label other than 0 or 1 throws.
        if (label != 0) {
            if (label == 1) {
                result.throwOnFailure()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            result.throwOnFailure()
            label = 1
            val nextResult = PaymentPickerDialogViewModel.fetchPaymentMethods(viewModel, refresh, this)
            // If fetchPaymentMethods suspended, the marker is returned so the caller also
            // suspends. Otherwise Unit is returned at once.
            if (nextResult === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // value is ignored. The copy shares viewModel and refresh and starts at label 0.
        return RefreshContinuation(viewModel, refresh, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as RefreshContinuation).invokeSuspend(Result.success(Unit))
    }
}
