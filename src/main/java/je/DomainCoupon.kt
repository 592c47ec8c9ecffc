package je

/** The app's coupon under the package that the booking coupon use cases import. */
typealias DomainCoupon = coupons.DomainCoupon
