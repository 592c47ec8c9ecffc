package paymentmethod

/** Paying the driver in cash. */
object DomainCash : DomainPaymentMethod, paymentmodel.PaymentMethod {
    override val id = "cash"
}
