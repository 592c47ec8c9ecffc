package monetary

/**
 * Whether an amount is money in the fleet's currency or a percentage.
 */
enum class MonetaryAmountType {
    CURRENCY,
    PERCENTAGE,
}
