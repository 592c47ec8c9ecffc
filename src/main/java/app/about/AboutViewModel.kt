/*
 * Holds the about screen's state and actions. The constructor takes concrete link openers,
 * navigators and providers, and the class re-exposes each as a narrower interface or function type
 * so extension functions such as onTermsAndConditionsClick can use them. On creation it starts
 * loadAppVersion on the IO dispatcher, and back presses go straight to the injected back action.
 */
package app.about

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.about.navigation.NavigateBack
import app.about.navigation.NavigateToFeedback
import app.about.navigation.OpenPrivacyPolicyLink
import app.about.navigation.OpenTermsLink
import app.appversion.AppVersionProvider
import app.appversion.data.DefaultAppVersionProvider
import app.banner.BannerMessageSender
import app.banner.BannerMessenger
import app.feedback.FeedbackProvider
import app.feedback.args.FeedbackScreenArgs
import app.feedback.data.DefaultFeedbackProvider
import app.flow.StateFlowFactory
import app.urls.PrivacyPolicyUrlProvider
import app.urls.TermsUrlProvider
import app.url.UrlProvider
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutViewModel(
    application: Application,
    bannerMessenger: BannerMessenger,
    onPrivacyLinkOpen: OpenPrivacyPolicyLink,
    onTermsLinkOpen: OpenTermsLink,
    onFeedbackNavigate: NavigateToFeedback,
    privacyPolicyUrl: PrivacyPolicyUrlProvider,
    termsUrl: TermsUrlProvider,
    appVersionProvider: DefaultAppVersionProvider,
    feedbackProvider: DefaultFeedbackProvider,
    backAction: NavigateBack
) : BaseViewModel(application) {

    /**
     * Each public val below only widens the type of the matching constructor parameter, so calls
     * reach the injected object itself.
     */
    val bannerMessenger: BannerMessageSender = bannerMessenger
    val onPrivacyLinkOpen: (url: String) -> Unit = onPrivacyLinkOpen
    val onTermsLinkOpen: (url: String) -> Unit = onTermsLinkOpen
    val onFeedbackNavigate: (feedbackScreenArgs: FeedbackScreenArgs) -> Unit = onFeedbackNavigate
    val privacyPolicyUrl: UrlProvider = privacyPolicyUrl
    val termsUrl: UrlProvider = termsUrl
    val appVersionProvider: AppVersionProvider = appVersionProvider
    val feedbackProvider: FeedbackProvider = feedbackProvider
    val backAction: () -> Unit = backAction

    /**
     * Starts with the version text "0" and keeps that value until something writes a new state.
     */
    val uiState = StateFlowFactory.create(AboutScreenState("0"))

    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadAppVersion()
        }
    }

    override fun onBackPressed() {
        backAction()
    }
}
