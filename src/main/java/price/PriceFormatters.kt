package price

import java.text.NumberFormat
import java.util.Currency

/** Formats a whole percentage, such as a surge or a discount: 10 gives "10%". */
class IntegerPriceFormatter {
    fun format(amount: Int?): String? = amount?.let { "$it%" }
}

/** Formats an amount of money in a currency (the locale's when blank). */
class DecimalPriceFormatter {
    fun format(amount: Double?, currencyCode: String): String? = amount?.let {
        val format = NumberFormat.getCurrencyInstance()
        if (currencyCode.isNotBlank()) format.currency = Currency.getInstance(currencyCode)
        format.format(it)
    }
}
