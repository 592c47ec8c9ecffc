package ve

/** The payment method a tracked booking is paid with, as the driver's page offers it. */
typealias SelectionOption = paymentmodel.PaymentMethod
