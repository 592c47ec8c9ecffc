package paymentmethod

/** Paying with Google Pay. */
object DomainGooglePay : DomainPaymentMethod
