package app.onboarding.paymentmethod

import android.util.Log

/**
 * Records the onboarding payment method step in the app's log.
 */
class AnalyticsTracker {
    fun track() {
        Log.i("OnboardingPaymentMethod", "Payment method step completed")
    }
}
