package paymentmethod

/** Paying the driver in cash. */
object DomainCash : DomainPaymentMethod
