package formatting

/** Writes an amount with its currency. */
interface PriceFormatter {
    fun format(amount: Double, currencyCode: String): String
}

/** Tidies an address's description for a list row. */
interface AddressCleaner {
    fun clean(description: String?): String?
}

/** Writes one part (date or time of day) of an ISO date and time. */
interface LocationStatusProvider {
    fun format(dateTime: String): String
}

class PriceFormatterImpl : PriceFormatter {
    override fun format(amount: Double, currencyCode: String) = String.format(java.util.Locale.ROOT, "%.2f %s", amount, currencyCode).trim()
}
