package coupon

/** The same coupon as [coupons.DomainCoupon], under the package the offer screen imports. */
typealias DomainCoupon = coupons.DomainCoupon
