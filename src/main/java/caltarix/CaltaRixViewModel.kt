/*
 * Concrete view model for the CaltaRix dialog. It forwards its dependencies to BaseViewModel and
 * supplies the three banner hooks, each of which shows a banner through the same messenger in a
 * different style.
 */
package caltarix

import app.actions.CaltaRixDismissedAdapter
import app.actions.CaltaRixSubmittedAdapter
import app.actions.CaltaRixSubmittedRef
import app.actions.TimePickerRef2
import alerts.BannerStyle
import analytics.Analytics
import android.app.Application
import banner.BannerMessenger
import banner.BannerMessengerImpl
import com.belronex.passengerapp.presentation.base.showBanner
import configuration.ConfigurationRepository
import flag.BooleanFlagSink
import navigation.Navigator
import settings.LanguageSupportImpl
import settings.Preferences
import tracking.EventTracker
import app.validation2.TrimmedValueValidator

/**
 * The base constructor takes languageSupport before liveEvent, unlike the order here.
 * bannerMessenger is the only dependency not passed to the base.
 */
class CaltaRixViewModel(
    app: Application,
    navigator: Navigator,
    validator: TrimmedValueValidator,
    analytics: Analytics,
    eventTracker: EventTracker,
    preferences: Preferences,
    liveEvent: BooleanFlagSink,
    timePicker: TimePickerRef2,
    pickerSubmitted: CaltaRixSubmittedRef,
    pickerSubmittedAdapter: CaltaRixSubmittedAdapter,
    pickerDismissedAdapter: CaltaRixDismissedAdapter,
    bannerMessenger: BannerMessengerImpl,
    languageSupport: LanguageSupportImpl,
    configurationRepository: ConfigurationRepository
) : BaseViewModel(
    app,
    navigator,
    validator,
    analytics,
    eventTracker,
    preferences,
    languageSupport,
    liveEvent,
    configurationRepository,
    timePicker,
    pickerSubmitted,
    pickerSubmittedAdapter,
    pickerDismissedAdapter
) {

    /**
     * The messenger is stored under the BannerMessenger interface type, so the banner methods
     * depend only on that interface and not on BannerMessengerImpl.
     */
    private val bannerMessenger: BannerMessenger = bannerMessenger

    /**
     * Connection problems use ERROR, server problems use WARNING, and general information uses
     * INFO. The dialog fragment calls this method on every resume.
     */
    override fun showConnectionBanner() {
        showBanner(bannerMessenger, BannerStyle.ERROR)
    }

    override fun showServerBanner() {
        showBanner(bannerMessenger, BannerStyle.WARNING)
    }

    override fun showInfoBanner() {
        showBanner(bannerMessenger, BannerStyle.INFO)
    }
}
