/*
 * Payment-method callback that accepts any value, including null, and does nothing.
 */
package app.details

import payment.PaymentMethod

object IgnoreResultLambda : Function1<PaymentMethod?, Unit> {
    override fun invoke(select: PaymentMethod?) {}
}
