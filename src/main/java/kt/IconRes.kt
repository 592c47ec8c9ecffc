package kt

import paymentmodel.PaymentMethod
import uiutils.iconFor

/** The icon of a payment method. */
fun iconRes(method: PaymentMethod): Int = method.iconFor()
