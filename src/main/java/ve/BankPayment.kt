package ve

/** Paying a trip by bank transfer, against a bill. */
interface BankPayment : PaymentMethod
