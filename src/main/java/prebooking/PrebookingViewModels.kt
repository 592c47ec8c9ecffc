package prebooking

import airport.AirportDetectorImpl
import airport.AirportWhitelistProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.actions.OnBookingConfirmedRef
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
 * the offer's trip just placed, its time is changed on the date step, the calendar event goes to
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
            none, none, none, none, none, none, none, none, OnBookingConfirmedRef(coordinator),
        ).apply { addToCalendarAction = coordinator::addToCalendar }
    }
}
