/*
 * Hands a prebooking's flight to the flight tracker starter inside the view model scope. On
 * success it runs the subclass hook, closes the dialog and tells the prebooking to read its flight
 * again, in that order. Any result other than SaveSuccess ends the launch through showServerBanner
 * instead. The three banner hooks are empty in this class.
 */
package caltarix

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.results.SaveResult
import app.validation2.TrimmedValueValidator
import configuration.ConfigurationRepository
import core.AppConfig
import flight.FlightTrackerStarter
import kotlinx.coroutines.launch
import location2.UiHelper
import passenger.placebooking.BookingFlight
import support.FlightTrackerEventLogger
import support.LanguageSupportProvider
import java.time.ZonedDateTime

/**
 * The flight info of a prebooking: the offer's flight form, whose flight is handed to
 * [caltaRixStarter] for the booking placed; once it holds it, the dialog closes and the prebooking
 * reads its flight again ([flightInfoUpdated]).
 */
abstract class BaseCaltaRixViewModel(
    application: Application,
    appConfig: AppConfig,
    validator: TrimmedValueValidator,
    uiHelper: UiHelper,
    private val caltaRixStarter: FlightTrackerStarter,
    caltaRixEventLogger: FlightTrackerEventLogger,
    languageSupportProvider: LanguageSupportProvider,
    configurationRepository: ConfigurationRepository,
    goToTimePicker: suspend (ZonedDateTime?) -> Any?,
    private val flightInfoUpdated: () -> Unit,
    private val dismissed: () -> Unit,
) : BaseViewModel(application, null, validator, null, null, null, null, null, configurationRepository, goToTimePicker, {}, {}, dismissed) {

    // Called only after tracking has started, before the dialog is dismissed.
    abstract fun onFlightTrackingStarted()

    abstract fun onFlightTrackingSkipped()

    abstract fun onTabReselected()

    override fun onSubmitted(flight: BookingFlight) {
        viewModelScope.launch {
            // A failed or unknown save returns before any hook runs, so the dialog stays open.
            if (caltaRixStarter.startTracking(flight) !is SaveResult.SaveSuccess) return@launch showServerBanner()
            onFlightTrackingStarted()
            // Dismissing comes before flightInfoUpdated, so the prebooking reloads its flight
            // after the dialog has closed.
            dismissed()
            flightInfoUpdated()
        }
    }

    override fun showConnectionBanner() = Unit

    override fun showServerBanner() = Unit

    override fun showInfoBanner() = Unit
}
