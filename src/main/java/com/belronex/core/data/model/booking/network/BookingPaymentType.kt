package com.belronex.core.data.model.booking.network

/** How a booking is paid, as the backend names it. */
enum class BookingPaymentType {
    googlePay,
}
