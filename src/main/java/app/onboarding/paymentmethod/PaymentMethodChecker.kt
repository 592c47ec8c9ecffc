package app.onboarding.paymentmethod

/**
 * Decides whether the payment method step may be left without choosing a method: always, unless a
 * method is [required], in which case the user must already hold one usable for booking.
 */
class PaymentMethodChecker(private val required: Boolean) {
    fun check(options: List<PaymentMethod>): Boolean = !required || options.any { it.canUseForBooking }
}
