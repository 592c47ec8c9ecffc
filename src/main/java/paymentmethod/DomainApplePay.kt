package paymentmethod

/** Paying with Apple Pay. */
object DomainApplePay : DomainPaymentMethod
