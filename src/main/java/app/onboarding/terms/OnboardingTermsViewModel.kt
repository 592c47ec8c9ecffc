/*
 * Holds what the terms screen calls into: a tracker, a session manager, two URL providers, a
 * suspend submit action and navigation callbacks. refresh records TermsViewedEvent on an IO
 * coroutine, and back presses go straight to onBack.
 */
package app.onboarding.terms

import analytics.OnboardingTermsTracker
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import events.TermsViewedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import links.UrlProvider
import session.SessionManager

class OnboardingTermsViewModel(
    application: Application,
    val tracker: OnboardingTermsTracker,
    val sessionManager: SessionManager,
    val firstStore: UrlProvider,
    val secondStore: UrlProvider,
    val submitAction: suspend () -> Unit,
    val onLinkClick: (String) -> Unit,
    val onBack: () -> Unit
) : BaseViewModel(application) {

    /**
     * Nullable and starting at true. Nothing in this class changes it.
     */
    val termsEnabled = MutableStateFlow<Boolean?>(true)

    override fun onBackPressed() {
        this.onBack()
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            this@OnboardingTermsViewModel.sessionManager.update(TermsViewedEvent)
        }
    }
}
