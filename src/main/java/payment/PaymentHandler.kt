package payment

/** Handles the payment of the booking being placed; null resets it. */
interface PaymentHandler {
    suspend fun handle(payment: Any?)
}
