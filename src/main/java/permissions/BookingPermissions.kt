package permissions

/** What the passenger's account allows when booking. */
fun interface BookingPermissions {
    /** Whether the coupon follows the payment method chosen. */
    fun isCouponByPaymentMethodEnabled(): Boolean
}
