package com.belronex.core.data.model.payment

/**
 * One of the user's payment methods as the backend lists them.
 */
data class PaymentMethodV2(
    val id: String? = null,
    /** Whether bookings can be paid with it; absent means they can. */
    val canUseForBooking: Boolean? = null,
    /** Whose account pays: the passenger's own (absent) or a business account. */
    val accountType: ve.AccountType? = null
)
