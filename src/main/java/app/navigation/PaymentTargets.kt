package app.navigation

/** A message shown to the user. */
data class MessageTarget(val message: String)

/** A payment refused because the method can't pay for this. */
object PaymentMethodNotAllowed

/** A payment refused as one already made. */
object DuplicatePayment

/** A payment the card's bank declined. */
object PaymentDeclined

/** An error with no more to say than that something went wrong ([app.errors.GenericError]). */
typealias GenericError = app.errors.GenericError
