/*
 * Bundles the booking id, chosen TipOption and PaymentMethod for processing a tip.
 */
package app.domain.tip

import app.payment.PaymentMethod
import app.tipping.TipOption

data class DomainProcessTipRequest(
    val bookingId: String,
    val tip: TipOption,
    val paymentMethod: PaymentMethod,
)
