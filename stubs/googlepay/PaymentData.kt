// Stand-in for Google Pay's payment data (play-services-wallet is not served): the JSON that a Google
// Pay sheet hands back in its result intent.
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA)?.let(::PaymentData)
    }
}
