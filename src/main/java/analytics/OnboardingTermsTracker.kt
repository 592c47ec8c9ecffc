package analytics

import android.util.Log

/**
 * Records the onboarding terms step in the app's log.
 */
class OnboardingTermsTracker {
    fun trackSubmit() {
        Log.i("OnboardingTerms", "Terms accepted")
    }
}
