package routing

/** Where a payment authorization screen goes once it is closed. */
interface PaymentAuthorizationRouter {
    suspend fun onPaymentAuthorizationDismissed()
}
