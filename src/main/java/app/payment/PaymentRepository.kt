package app.payment

/** The trip's payment method, under the name the vehicle list imports. */
typealias PaymentRepository = paymentmethods.PaymentMethodRepository
