package paymentmethod

/** One way the passenger can pay: a card or one of the kinds below. */
interface DomainPaymentMethod
