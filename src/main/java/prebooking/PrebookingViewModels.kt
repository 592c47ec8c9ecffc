/*
 * Assembles the prebooking confirmation and the view models of its edit steps for a
 * BookingActivity, whose coordinator receives all navigation. Every factory reaches the same two
 * activity-scoped view models through ViewModelProvider: the offer view model, whose
 * bookingRequestSender serves as the OfferTrip that holds the placed booking and applies each
 * change, and the FlightInfoViewModel that acts as the confirmation. The provider returns the
 * stored instances while the activity's ViewModelStore lives, so a change saved in one step lands
 * on the trip that the other factories read. Dependencies given as empty object expressions run
 * only their interfaces' own members.
 */
package prebooking

import app.actions.FeatureModule
import addresssearch.PrebookingPickupViewModel
import addresssearch.PrebookingPreviewViewModel
import activityhost.ActivityHost
import app.booking.address.SaveAddressToBooking
import app.di.ViewModelProviderFactoryHolder
import address.AddressRepositoryImpl
import airport.AirportDetectorImpl
import androidx.lifecycle.ViewModel
import app.actions.SheetViewModelFactories
import core.AppModule
import app.actions.GoToCreateFavouriteRef3
import app.actions.GoToFavouriteActionsRef4
import app.actions.OnPickupAddressSetRef
import app.addresssearch.SearchPrebookingConfirmationDestinationAddressViewModel
import app.core.CoreDependency
import app.mappers.DefaultResultMapper
import app.session.SessionDependency
import favourites.FavouritesRepositoryImpl
import airport.AirportWhitelistProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.actions.GoToTimePickerRefOne
import app.actions.OnBookingConfirmedRef
import app.booking.repository.DefaultBookingRepository
import app.booking.usecase.DefaultUpdateBookingUseCase
import app.bookingdate.SavePlacedBookingDateUseCase
import app.prebooking.ui.FlightInfoViewModel
import app.prebooking.ui.TipOption
import app.prebooking.ui.CaltaRixOption
import app.prebooking.ui.VehicleListViewModel
import app.actions.CaltaRixDismissedAdapter
import app.actions.FlightInfoUpdatedHandler
import app.actions.OfferListDismissedRef
import app.booking3.BookingSource
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.driver.DriverRepository
import app.language.impl.DefaultLanguageSupport
import app.pickup.PickupRepository
import app.results.SaveResult
import app.state.StateRepository
import app.telretor.FetchCurrentSelectedTelreTorUseCase
import app.validation2.TrimmedValueValidator
import androidx.lifecycle.viewModelScope
import booking.BookingRequest
import coupon.GetBookingCouponUseCase
import ii.CachedBookingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location2.UiHelper
import results.ApiResult
import support.LanguageSupportProvider
import datetime.DateTimePickerDefaultsProvider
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

    /**
     * The step lambdas reach PrebookingViewModel by position, so their order decides which
     * coordinator route each step opens; moving one swaps the pages of two steps.
     */
    fun create(app: PassengerAppApplication, activity: ComponentActivity): PrebookingViewModel {
        // The cast throws ClassCastException for any other activity type; every factory in this
        // object makes the same cast.
        val coordinator = (activity as BookingActivity).coordinator
        val trip = trip(app, activity)
        val none = {}
        // The vehicle step opens the list only when the trip has a booked fleet id, passing that
        // id; with none the tap does nothing. addToCalendarAction is assigned right after
        // construction, so calendar events go to the coordinator.
        return PrebookingViewModel(
            app, ConfigurationRepository(app.resources), BannerMessengerImpl(), object : GoogleLocationServicesProvider {},
            object : FlightSourceProvider {}, object : AirportWhitelistProvider {}, trip,
            object : BookingLocationState {}, object : DateTimePickerLocationTextProvider {}, object : ApplicationHealth {},
            object : DateTimePickerTitleProvider {}, object : FlightTrackerEventLogger {}, object : ArrivalLocationTextProvider {},
            object : ArrivalLocationDeterminer {}, AirportDetectorImpl(), object : DateTimePickerSubtitleFormatProvider {}, AppConfig(app.resources),
            object : DateTimePickerPrebookRestrictionsManager {}, object : DateTimePickerTitleFormatProvider {},
            coordinator::goToEditPrebookingPickup, coordinator::goToEditPrebookingDestination, coordinator::goToEditPrebookingVia, coordinator::goToEditPrebookingDate, coordinator::goToEditPrebookingCaltaRix, none, none,
            { trip.bookedFleetId()?.let(coordinator::goToEditPrebookingVehicleList) }, OnBookingConfirmedRef(coordinator),
        ).apply { addToCalendarAction = coordinator::addToCalendar }
    }

    /** The confirmation's pickup time step: the time picked is sent to the booking placed, then shown. */
    fun date(app: PassengerAppApplication, activity: ComponentActivity): TipOption {
        // trip and confirmation are the same instances that create and the other factories get, so
        // the date step and the confirmation work on one trip.
        val coordinator = (activity as BookingActivity).coordinator
        val trip = trip(app, activity)
        val confirmation = confirmation(app, activity)
        // The repository behind the date-saving use case answers null from its first source, and
        // from its second answers the trip only once placedId is set. The update use case ignores
        // its input and calls trip.sendDate().
        return FeatureModule.providePreBookingViewModel(
            app, object : DateTimePickerDefaultsProvider {}, AppConfig(app.resources), trip, PrebookSettingsProvider(app.resources),
            SavePlacedBookingDateUseCase(DefaultBookingRepository({ null }, { trip.takeIf { it.placedId != null } }), DefaultUpdateBookingUseCase { trip.sendDate() }),
            coordinator, confirmation,
        )
    }

    /** The confirmation's flight info: the flight is sent to the booking placed, then shown. */
    fun caltaRix(app: PassengerAppApplication, activity: ComponentActivity): CaltaRixOption {
        val coordinator = (activity as BookingActivity).coordinator
        // FlightInfoUpdatedHandler gets the confirmation cast to PrebookingViewModel; the cast
        // throws when the app's factory made another FlightInfoViewModel subclass, and vehicleList
        // makes the same cast.
        return CaltaRixOption(
            app, ConfigurationRepository(app.resources), BannerMessengerImpl(), trip(app, activity), object : UiHelper {},
            TrimmedValueValidator(DefaultLanguageSupport()), object : LanguageSupportProvider {}, object : FlightTrackerEventLogger {},
            AppConfig(app.resources), FlightInfoUpdatedHandler(confirmation(app, activity) as PrebookingViewModel),
            CaltaRixDismissedAdapter(coordinator), GoToTimePickerRefOne(coordinator),
        )
    }

    /** The confirmation's vehicle list: the fleets that the offer's trip last fetched; the option picked is sent to the booking placed, then shown. */
    internal fun vehicleList(app: PassengerAppApplication, activity: ComponentActivity): VehicleListViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val trip = trip(app, activity)
        val confirmation = confirmation(app, activity) as PrebookingViewModel
        // Wraps the trip's fleets as a BookingSource for both fleet use cases. fetch reads
        // currentFleets on each call, while observeState and submit return ApiResult.Success
        // without touching the trip.
        val fleets = object : BookingSource {
            override fun fetch() = trip.currentFleets()

            override fun observeState() = ApiResult.Success

            override fun submit(request: BookingRequest) = ApiResult.Success
        }
        // Forwards every StateRepository member to the trip except getVehicleOption, which ignores
        // the id it is given and always returns the trip's booked option.
        val booked = object : StateRepository by trip {
            override suspend fun getVehicleOption(id: String?) = trip.bookedOption()
        }
        // Picking an option runs trip.changeVehicle on the IO dispatcher in the confirmation's
        // viewModelScope, so the save lives as long as the confirmation, not the list. Only a
        // SaveSuccess makes the confirmation read its vehicle name again; any other result leaves
        // the summary's vehicle as it was.
        return VehicleListViewModel(
            app, FetchCurrentSelectedTelreTorUseCase(fleets), FetchCurrentFleetsUseCaseImpl(fleets), booked,
            object : app.trips.TripsRepository {}, GetBookingCouponUseCase(CachedBookingRepository(app.backend.api())), object : DriverRepository {},
            object : PickupRepository {}, trip.paymentMethods, Dispatchers.IO, Dispatchers.Main, ConfigurationRepository(app.resources),
            { option -> confirmation.viewModelScope.launch(Dispatchers.IO) { if (trip.changeVehicle(option) is SaveResult.SaveSuccess) confirmation.onVehicleSet() } },
            OfferListDismissedRef(coordinator),
        )
    }

    /** The confirmation's address searches. */
    val searches = setOf(PrebookingPickupViewModel::class.java, SearchPrebookingConfirmationDestinationAddressViewModel::class.java, PrebookingPreviewViewModel::class.java)

    /**
     * The confirmation's pickup, destination or stop search ([modelClass]): the address picked is sent to the
     * booking placed (a stop through [SaveAddressToBooking]), then the confirmation reads it again; the search closes back to it.
     */
    fun search(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val trip = trip(app, activity)
        val confirmation = confirmation(app, activity)
        // Each call builds new address and favourites repositories over the backend API; only
        // trip, confirmation and coordinator are shared with the other steps.
        val core = CoreDependency(AddressRepositoryImpl(app.backend.api()))
        val session = SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository))
        // The class is matched by equality: the pickup and preview classes get their own view
        // models, and any other class, even one outside searches, gets the destination search.
        return if (modelClass == PrebookingPickupViewModel::class.java) {
            PrebookingPickupViewModel(
                app, core, session, coordinator::onPickupAddressDismissed, GoToCreateFavouriteRef3(coordinator), GoToFavouriteActionsRef4(coordinator),
                DefaultResultMapper(trip::changePickup), OnPickupAddressSetRef(confirmation),
            )
        } else if (modelClass == PrebookingPreviewViewModel::class.java) {
            // The preview's ActivityHost is pinned to this activity: both the activity property
            // and currentActivity return it for as long as the host is kept.
            val current: android.app.Activity = activity
            val host = object : ActivityHost {
                override val activity = current

                override fun currentActivity() = current
            }
            // Stops are saved by SaveAddressToBooking over the trip's current booking and saver,
            // and the factory holder always yields the shared confirmation rather than building a
            // new view model.
            SheetViewModelFactories.createPrebookingPreviewViewModel(
                AppModule(), app, core, session, SaveAddressToBooking(trip.currentBooking, trip.bookingSaver), BannerMessengerImpl(), coordinator, host,
                ViewModelProviderFactoryHolder { confirmation },
            )
        } else {
            SheetViewModelFactories.createPrebookingDestinationViewModel(
                AppModule(), app, core, session, DefaultResultMapper(trip::changeDestination), BannerMessengerImpl(), confirmation, coordinator,
            )
        }
    }

    /**
     * The provider keys the offer view model by its class in the activity's store, so the first
     * call creates it through the app's factory and later calls return that instance; the cast to
     * OfferTrip throws if bookingRequestSender is another type.
     */
    private fun trip(app: PassengerAppApplication, activity: ComponentActivity) =
        ViewModelProvider(activity, app.viewModelFactory(OfferViewModelImpl::class.java, activity))[OfferViewModelImpl::class.java].bookingRequestSender as OfferTrip

    /**
     * Looks up the FlightInfoViewModel the same way; the app's factory decides its concrete class,
     * which caltaRix and vehicleList cast to PrebookingViewModel.
     */
    private fun confirmation(app: PassengerAppApplication, activity: ComponentActivity) =
        ViewModelProvider(activity, app.viewModelFactory(FlightInfoViewModel::class.java, activity))[FlightInfoViewModel::class.java]
}
