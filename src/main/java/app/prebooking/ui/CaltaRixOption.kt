package app.prebooking.ui

import android.app.Application
import app.validation2.TrimmedValueValidator
import banner.BannerMessenger
import caltarix.BaseCaltaRixViewModel
import com.belronex.passengerapp.presentation.base.publish
import configuration.ConfigurationRepository
import core.AppConfig
import events.FlightTrackingSkipped
import events.FlightTrackingStarted
import flight.FlightTrackerStarter
import location2.UiHelper
import support.FlightTrackerEventLogger
import support.LanguageSupportProvider
import java.time.ZonedDateTime

/**
 * The prebooking confirmation's flight info step: the flight is kept on the booking placed, the
 * confirmation reads it again, and the step closes back to it through the booking coordinator.
 */
@Suppress("LongParameterList")
class CaltaRixOption(
    application: Application,
    configurationRepository: ConfigurationRepository,
    private val bannerMessenger: BannerMessenger,
    caltaRixStarter: FlightTrackerStarter,
    uiHelper: UiHelper,
    validator: TrimmedValueValidator,
    languageSupportProvider: LanguageSupportProvider,
    caltaRixEventLogger: FlightTrackerEventLogger,
    appConfig: AppConfig,
    flightInfoUpdated: () -> Unit,
    dismissed: () -> Unit,
    goToTimePicker: suspend (ZonedDateTime?) -> Any?,
) : BaseCaltaRixViewModel(
    application, appConfig, validator, uiHelper, caltaRixStarter, caltaRixEventLogger, languageSupportProvider,
    configurationRepository, goToTimePicker, flightInfoUpdated, dismissed,
) {
    override fun onFlightTrackingStarted() = publish(bannerMessenger, FlightTrackingStarted)

    override fun onFlightTrackingSkipped() = publish(bannerMessenger, FlightTrackingSkipped)

    override fun onTabReselected() = Unit
}

/** The flight info dialog of a prebooking, under the name its screens extend. */
typealias PrebookingCaltaRixFragment<V> = caltarix.CaltaRixDialogFragment<V>
