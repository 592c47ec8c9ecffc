package com.belronex.core.domain.model.monetary

import monetary.MonetaryAmountType

/**
 * An amount as the app shows it: [amountAsType] is money for CURRENCY, a percentage for PERCENTAGE.
 */
data class DomainMonetaryAmount(
    val amountAsType: Double?,
    val type: MonetaryAmountType,
)
