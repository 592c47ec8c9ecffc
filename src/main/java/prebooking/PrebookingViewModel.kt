/*
 * Defines the prebooking form view model. It forwards all of its location, flight, date-time and
 * step-handler dependencies to the base class. The only behaviour it adds is click reporting: each
 * of the eight step click hooks publishes one fixed event through the banner messenger. That
 * messenger is the profile refresh source held under its interface.
 */
package prebooking

import android.app.Application
import airport.AirportWhitelistProvider
import airport.AirportDetectorImpl
import arrival.ArrivalLocationTextProvider
import arrivalcheck.ArrivalLocationDeterminer
import banner.BannerMessenger
import banner.ProfileRefreshSource
import bookinglocation.BookingLocationStore
import bookingnavigation.ConfirmationStepHandler
import bookingnavigation.DateTimeStepHandler
import bookingnavigation.DestinationStepHandler
import bookingnavigation.FlightStepHandler
import bookingnavigation.NotesStepHandler
import bookingnavigation.PaymentStepHandler
import bookingnavigation.PickupStepHandler
import bookingnavigation.StopsStepHandler
import bookingnavigation.VehicleStepHandler
import com.belronex.passengerapp.presentation.base.publish
import configuration.ConfigurationRepository
import core.AppConfig
import datetime.DateTimePickerPrebookRestrictionsManager
import datetime.DateTimePickerSubtitleFormatProvider
import events.DateTimeClicked
import events.DestinationClicked
import events.FlightClicked
import events.NotesClicked
import events.PaymentClicked
import events.PickupClicked
import events.StopsClicked
import events.VehicleClicked
import flightsource.FlightSourceProvider
import health.ApplicationHealth
import location.GoogleLocationServicesProvider
import locationstate.BookingLocationState
import locationtext.DateTimePickerLocationTextProvider
import prebookingui.BasePrebookingViewModel
import support.FlightTrackerEventLogger
import titleformat.DateTimePickerTitleFormatProvider
import titles.DateTimePickerTitleProvider

/**
 * Base arguments go by position, so their order must match the base constructor, not this one. For
 * example, airportDetector comes before bookingLocationState there, and flightStepHandler comes
 * before dateTimeStepHandler.
 */
class PrebookingViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    profileRefreshSource: ProfileRefreshSource,
    googleLocationServicesProvider: GoogleLocationServicesProvider,
    flightSourceProvider: FlightSourceProvider,
    airportWhitelistProvider: AirportWhitelistProvider,
    bookingLocationStore: BookingLocationStore,
    bookingLocationState: BookingLocationState,
    dateTimePickerLocationTextProvider: DateTimePickerLocationTextProvider,
    applicationHealth: ApplicationHealth,
    dateTimePickerTitleProvider: DateTimePickerTitleProvider,
    caltaRixEventLogger: FlightTrackerEventLogger,
    arrivalLocationTextProvider: ArrivalLocationTextProvider,
    arrivalLocationDeterminer: ArrivalLocationDeterminer,
    airportDetector: AirportDetectorImpl,
    dateTimePickerSubtitleFormatProvider: DateTimePickerSubtitleFormatProvider,
    appConfig: AppConfig,
    dateTimePickerPrebookRestrictionsManager: DateTimePickerPrebookRestrictionsManager,
    dateTimePickerTitleFormatProvider: DateTimePickerTitleFormatProvider,
    pickupStepHandler: PickupStepHandler,
    destinationStepHandler: DestinationStepHandler,
    stopsStepHandler: StopsStepHandler,
    dateTimeStepHandler: DateTimeStepHandler,
    flightStepHandler: FlightStepHandler,
    notesStepHandler: NotesStepHandler,
    paymentStepHandler: PaymentStepHandler,
    vehicleStepHandler: VehicleStepHandler,
    confirmationStepHandler: ConfirmationStepHandler
) : BasePrebookingViewModel(
    application,
    dateTimePickerSubtitleFormatProvider,
    googleLocationServicesProvider,
    airportDetector,
    bookingLocationState,
    bookingLocationStore,
    airportWhitelistProvider,
    arrivalLocationTextProvider,
    caltaRixEventLogger,
    dateTimePickerTitleProvider,
    flightSourceProvider,
    dateTimePickerLocationTextProvider,
    configurationRepository,
    dateTimePickerTitleFormatProvider,
    appConfig,
    dateTimePickerPrebookRestrictionsManager,
    pickupStepHandler,
    destinationStepHandler,
    stopsStepHandler,
    flightStepHandler,
    dateTimeStepHandler,
    notesStepHandler,
    paymentStepHandler,
    vehicleStepHandler,
    confirmationStepHandler,
    applicationHealth,
    arrivalLocationDeterminer
) {
    // profileRefreshSource is the only constructor parameter not passed to the base class. It is
    // used solely here.
    val bannerMessenger: BannerMessenger = profileRefreshSource

    // Each hook publishes a singleton event with no payload, so listeners tell the steps apart
    // only by the event type.
    override fun onPickupClicked() = publish(bannerMessenger, PickupClicked)

    // Publishing happens on the click itself. Nothing here checks whether the step can be opened.
    override fun onPaymentClicked() = publish(bannerMessenger, PaymentClicked)

    override fun onDateTimeClicked() = publish(bannerMessenger, DateTimeClicked)

    override fun onFlightClicked() = publish(bannerMessenger, FlightClicked)

    override fun onNotesClicked() = publish(bannerMessenger, NotesClicked)

    override fun onDestinationClicked() = publish(bannerMessenger, DestinationClicked)

    override fun onVehicleClicked() = publish(bannerMessenger, VehicleClicked)

    override fun onStopsClicked() = publish(bannerMessenger, StopsClicked)
}
