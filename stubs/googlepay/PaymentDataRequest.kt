// Stand-in for Google Pay's payment sheet (play-services-wallet is not served): Google Pay is a
// payment service and is not rebuilt, so the sheet pays nothing: each request is cancelled, unless
// a test's own call has set the payment data (PaymentsClient.answerPaymentWith).
package com.google.android.gms.wallet

import android.app.Activity
import android.app.ComponentCaller
import android.content.Intent
import com.google.android.gms.tasks.Task

/** A payment data request, as the JSON the app builds. */
class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

/** Hands a payment sheet's outcome to [Activity.onActivityResult] under the request code given. */
object AutoResolveHelper {
    @JvmStatic
    fun resolveTask(task: Task<PaymentData>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val data = Intent().apply { if (done.isSuccessful) putExtra(PaymentData.EXTRA_PAYMENT_DATA, done.result.toJson()) }
            // The sheet's outcome comes back to the activity on its main thread, as the sheet's own would.
            activity.runOnUiThread {
                activity.onActivityResult(requestCode, if (done.isSuccessful) Activity.RESULT_OK else Activity.RESULT_CANCELED, data, ComponentCaller(null, null))
            }
        }
    }
}
