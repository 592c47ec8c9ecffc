package com.belronex.core.data.model.payment

import com.belronex.core.data.model.booking.network.BookingPaymentType

/** A payment method as the backend carries it: the way the booking is paid. */
data class PaymentMethod(
    val type: BookingPaymentType,
)
