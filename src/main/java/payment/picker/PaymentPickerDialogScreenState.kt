/*
 * Immutable screen state. It defaults to Loading and an empty method list.
 */
package payment.picker

import ve.PaymentMethod

data class PaymentPickerDialogScreenState(
    val loadingState: TipOption = TipOption.Loading,
    val paymentMethods: List<PaymentMethod> = emptyList()
)
