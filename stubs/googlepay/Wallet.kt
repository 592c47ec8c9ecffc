// Stand-in for Google Pay's client (com.google.android.gms:play-services-wallet is not served):
// Google Pay is a payment service, so it is not rebuilt. Its client says Google Pay is not ready to
// pay, unless a test's own call has set the answer with [PaymentsClient.answerReadyToPay].
package com.google.android.gms.wallet

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient(options.environment)
}

/** A readiness request, as the JSON the app builds. */
class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentsClient internal constructor(val environment: Int) {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPay)

    /**
     * The payment sheet's answer to [request]: closed without paying, as this stand-in pays nothing,
     * unless a test's own call has set the payment data with [answerPaymentWith].
     */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = paymentData?.let { Tasks.forResult(PaymentData(it)) }
        ?: Tasks.forException(java.util.concurrent.CancellationException("Google Pay paid nothing for ${request.json.length} characters"))

    companion object {
        @Volatile
        private var readyToPay = false

        /** Sets whether Google Pay is ready to pay from now on; false again by default. */
        fun answerReadyToPay(ready: Boolean) {
            readyToPay = ready
        }

        @Volatile
        private var paymentData: String? = null

        /** Sets the payment data (its JSON) that the payment sheet answers with from now on; null pays nothing again. */
        fun answerPaymentWith(json: String?) {
            paymentData = json
        }
    }
}

/**
 * Google Pay's answer to a payment, as it comes back in the activity result's intent: there only
 * when a test's own call has put it there, as this stand-in pays nothing.
 */
class PaymentData internal constructor(private val json: String) {
    fun toJson() = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: android.content.Intent): PaymentData? = intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}
