// Stand-in for Stripe's Android SDK (com.stripe:stripe-android is not served): Stripe is a billing
// service, so its payment sheet is not rebuilt. It collects and tokenises no card; every sheet it
// presents ends as cancelled, unless a test's own call has set the outcome with [PaymentSheet.answerWith].
// A completed sheet confirms its setup intent: only then does Stripe hold the card, and the backend
// stand-in lists it ([PaymentSheet.isConfirmed]).
package com.stripe.android.paymentsheet

/** How a presented payment sheet ended. */
sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}

/** Presents the setup of a payment method for a client secret and reports how it ended. */
class PaymentSheet(private val callback: (PaymentSheetResult) -> Unit) {

    fun presentWithSetupIntent(setupIntentClientSecret: String) {
        val result = if (setupIntentClientSecret.isEmpty()) {
            PaymentSheetResult.Failed(IllegalArgumentException("No client secret"))
        } else {
            answer ?: PaymentSheetResult.Canceled
        }
        if (result is PaymentSheetResult.Completed) confirmed += setupIntentClientSecret
        callback(result)
    }

    companion object {
        @Volatile
        private var answer: PaymentSheetResult? = null

        private val confirmed = java.util.Collections.synchronizedSet(mutableSetOf<String>())

        /** Whether the setup intent of [clientSecret] was confirmed by a completed sheet. */
        fun isConfirmed(clientSecret: String) = clientSecret in confirmed

        /** Sets how the sheets presented from now on end; null restores the cancelled answer. */
        fun answerWith(result: PaymentSheetResult?) {
            answer = result
        }
    }
}
