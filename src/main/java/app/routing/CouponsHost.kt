package app.routing

/** Where the offer's coupon list is closed. */
interface CouponsHost {
    fun dismissCoupons()
}
