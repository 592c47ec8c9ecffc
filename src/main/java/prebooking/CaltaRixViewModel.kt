/*
 * Specialises the base flight tracking view model for the prebooking flow. It passes all of its
 * dependencies to the base class and keeps only the banner messenger for itself. When tracking
 * starts or is skipped, it publishes the matching event through that messenger. Tab re-selection
 * does nothing.
 */
package prebooking

import android.app.Application
import app.actions.CaltaRixDismissedHandler
import app.actions.GoToTimePickerAdapter
import banner.BannerMessenger
import banner.BannerMessengerImpl
import com.belronex.passengerapp.presentation.base.publish
import configuration.ConfigurationRepository
import core.AppConfig
import events.FlightTrackingSkipped
import events.FlightTrackingStarted
import flight.FlightTrackerStarter
import caltarix.BaseCaltaRixViewModel
import support.FlightTrackerEventLogger
import support.LanguageSupportProvider
import location2.UiHelper
import app.validation2.TrimmedValueValidator

class CaltaRixViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    bannerMessengerImpl: BannerMessengerImpl,
    caltaRixStarter: FlightTrackerStarter,
    uiHelper: UiHelper,
    caltaRixInputValidator: TrimmedValueValidator,
    languageSupportProvider: LanguageSupportProvider,
    caltaRixEventLogger: FlightTrackerEventLogger,
    appConfig: AppConfig,
    bookingFlightInfoUpdatedHandler: () -> Unit,
    trackerDismissedHandler: CaltaRixDismissedHandler,
    goToTimePickerAdapter: GoToTimePickerAdapter
) : BaseCaltaRixViewModel(
    application,
    appConfig,
    caltaRixInputValidator,
    uiHelper,
    caltaRixStarter,
    caltaRixEventLogger,
    languageSupportProvider,
    configurationRepository,
    goToTimePickerAdapter,
    bookingFlightInfoUpdatedHandler,
    trackerDismissedHandler
) {

    /**
     * Stores the concrete messenger under its interface type, which is the type publish is given.
     */
    val bannerMessenger: BannerMessenger = bannerMessengerImpl

    /**
     * Both hooks publish a fixed event object, so no flight data travels with the event.
     */
    override fun onFlightTrackingStarted() = publish(bannerMessenger, FlightTrackingStarted)

    override fun onFlightTrackingSkipped() = publish(bannerMessenger, FlightTrackingSkipped)

    // Tab re-selection is ignored on this screen.
    override fun onTabReselected() = Unit
}
