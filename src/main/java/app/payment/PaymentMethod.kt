package app.payment

/** The user's stored payment method, under the package that the tip request imports. */
typealias PaymentMethod = app.onboarding.paymentmethod.PaymentMethod
