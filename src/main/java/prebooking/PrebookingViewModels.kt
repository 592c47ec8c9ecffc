package prebooking

import airport.AirportDetectorImpl
import airport.AirportWhitelistProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.actions.GoToDatePickerRef3
import app.actions.GoToTimePickerRefOne
import app.actions.OnBookingConfirmedRef
import app.actions.OnDateDismissedRef2
import app.actions.OnDateSelectedAdapter
import app.booking.repository.DefaultBookingRepository
import app.booking.usecase.DefaultUpdateBookingUseCase
import app.bookingdate.SavePlacedBookingDateUseCase
import app.prebooking.ui.FlightInfoViewModel
import app.prebooking.ui.TipOption
import datetime.DateTimePickerDefaultsProvider
import flight.FlightTrackerStarter
import settings.PrebookSettingsProvider
import app.booking.offer.OfferTrip
import app.booking.offer.OfferViewModelImpl
import arrival.ArrivalLocationTextProvider
import arrivalcheck.ArrivalLocationDeterminer
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import configuration.ConfigurationRepository
import core.AppConfig
import datetime.DateTimePickerPrebookRestrictionsManager
import datetime.DateTimePickerSubtitleFormatProvider
import flightsource.FlightSourceProvider
import health.ApplicationHealth
import location.GoogleLocationServicesProvider
import locationstate.BookingLocationState
import locationtext.DateTimePickerLocationTextProvider
import messaging.BannerMessengerImpl
import support.FlightTrackerEventLogger
import titleformat.DateTimePickerTitleFormatProvider
import titles.DateTimePickerTitleProvider

/**
 * Builds the confirmation of a ride booked for later, in its constructor's shape: the prebooking is
 * the offer's trip just placed, its time is changed on the date step ([date]), the calendar event goes to
 * the coordinator, and confirming goes on to the coordinator's `onBookingConfirmed`. The steps with
 * no page in this build do nothing.
 */
object PrebookingViewModels {

    fun create(app: PassengerAppApplication, activity: ComponentActivity): PrebookingViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val offer = ViewModelProvider(activity, app.viewModelFactory(OfferViewModelImpl::class.java, activity))[OfferViewModelImpl::class.java]
        val none = {}
        return PrebookingViewModel(
            app, ConfigurationRepository(app.resources), BannerMessengerImpl(), object : GoogleLocationServicesProvider {},
            object : FlightSourceProvider {}, object : AirportWhitelistProvider {}, offer.bookingRequestSender as OfferTrip,
            object : BookingLocationState {}, object : DateTimePickerLocationTextProvider {}, object : ApplicationHealth {},
            object : DateTimePickerTitleProvider {}, object : FlightTrackerEventLogger {}, object : ArrivalLocationTextProvider {},
            object : ArrivalLocationDeterminer {}, AirportDetectorImpl(), object : DateTimePickerSubtitleFormatProvider {}, AppConfig(app.resources),
            object : DateTimePickerPrebookRestrictionsManager {}, object : DateTimePickerTitleFormatProvider {},
            none, none, none, coordinator::goToEditPrebookingDate, none, none, none, none, OnBookingConfirmedRef(coordinator),
        ).apply { addToCalendarAction = coordinator::addToCalendar }
    }

    /** The confirmation's pickup time step: the time picked is sent to the booking placed, then shown. */
    fun date(app: PassengerAppApplication, activity: ComponentActivity): TipOption {
        val coordinator = (activity as BookingActivity).coordinator
        val trip = ViewModelProvider(activity, app.viewModelFactory(OfferViewModelImpl::class.java, activity))[OfferViewModelImpl::class.java].bookingRequestSender as OfferTrip
        val confirmation = ViewModelProvider(activity, app.viewModelFactory(FlightInfoViewModel::class.java, activity))[FlightInfoViewModel::class.java]
        return TipOption(
            app, object : DateTimePickerDefaultsProvider {}, AppConfig(app.resources), GoToDatePickerRef3(coordinator), GoToTimePickerRefOne(coordinator),
            object : FlightTrackerStarter {}, PrebookSettingsProvider(app.resources),
            SavePlacedBookingDateUseCase(DefaultBookingRepository({ null }, { trip.takeIf { it.placedId != null } }), DefaultUpdateBookingUseCase { trip.sendDate() }),
            OnDateSelectedAdapter(confirmation), OnDateDismissedRef2(coordinator),
        )
    }
}
