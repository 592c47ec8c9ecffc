package paymentmethod

/** Paying on the passenger's business account. */
object DomainBusinessAccount : DomainPaymentMethod
