package s1

import ve.PaymentOption

/** The payment options offered: this one, or none. */
fun PaymentOption?.toPaymentMethodList(): List<PaymentOption> = listOfNotNull(this)
