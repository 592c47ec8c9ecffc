package ve

/** The payment method of the payment picker under the package that it imports. */
typealias PaymentMethod = paymentmodel.PaymentMethod
