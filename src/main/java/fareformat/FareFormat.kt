package fareformat

import fare.DomainFare
import format.AddressFormatter
import java.text.NumberFormat
import java.util.Currency

/** A fare as the offer row shows it: the amount, and a label before it (none is set here). */
data class FormattedFare(val amount: String?, val label: String?)

/** Formats [fare] in [currencyCode] (the locale's currency when blank); no fare gives no amount. */
fun AddressFormatter.formatFare(fare: DomainFare?, currencyCode: String): FormattedFare {
    val price = fare?.price ?: return FormattedFare(null, null)
    val format = NumberFormat.getCurrencyInstance()
    if (currencyCode.isNotBlank()) format.currency = Currency.getInstance(currencyCode)
    return FormattedFare(format.format(price), null)
}
