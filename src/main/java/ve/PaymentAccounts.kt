package ve

/** Whose account a card bills. */
enum class AccountType { PERSONAL, BUSINESS }

/** Paying the driver in cash. */
object CashPayment : PaymentMethod {
    override val id = "cash"
}

/** Paying by bank transfer. */
object BankPayment : PaymentMethod {
    override val id = "bank"
}
