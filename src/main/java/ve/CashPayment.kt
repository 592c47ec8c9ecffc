package ve

/** Paying the driver in cash, under the package that the coupon rule imports. */
typealias CashPayment = paymentmethod.DomainCash
