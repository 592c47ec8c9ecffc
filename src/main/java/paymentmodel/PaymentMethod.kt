package paymentmodel

/** One of the user's payment methods in the payment method lists. */
interface PaymentMethod {
    val id: String

    /** Whether a booking can be paid with it. */
    val canUseForBooking: Boolean get() = true
}

/** The user's payment methods and the one chosen by default, if any. */
data class PaymentMethodsData(val methods: List<PaymentMethod>, val selected: PaymentMethod?)
