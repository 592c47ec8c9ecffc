package formatting

import payment.PaymentMethodDetails

/** The payment details as the fare request names them. */
object PaymentDetailsFormatter {
    /** The last four digits of the card, or nothing when the details end in no digits. */
    fun format(details: PaymentMethodDetails) = details.id.takeLast(4).takeIf { it.length == 4 && it.all(Char::isDigit) }
}
