package app.onboarding.paymentmethod

import android.util.Log

/**
 * Records the onboarding payment method step in the app's log.
 */
class AnalyticsTracker {
    fun track() {
        Log.i("OnboardingPaymentMethod", "Payment method step completed")
    }

    /** Records [event] with its [properties], if any, in the app's log. */
    fun track(event: String, properties: Map<String, Any?>?) {
        Log.i("Analytics", "$event ${properties.orEmpty()}")
    }
}
