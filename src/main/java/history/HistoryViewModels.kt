/*
 * Builds every view model of the ride history and of the prebooking edit, each with its
 * dependencies, from the class asked for. The activity's HistoryViewModel is the host: the tabs,
 * details, sheets and edit steps get it through host, and call its router methods through refs or
 * bound references. The edit steps also share one HistoryEditPrebookingViewModel, reached through
 * provide, so a picked time, stop, flight or vehicle lands on the same edit. Both shared models
 * come from the activity's ViewModelProvider, so one instance of each lives as long as the
 * activity's view model store.
 */
package history

import di.factories.PaymentFactories
import app.actions.FeatureModule
import app.actions.ScreenViewModelFactories
import android.content.Intent
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import address.AddressCleanerImpl
import app.actions.EndPrebookingRef
import app.actions.GoToElnoViaRef3
import app.actions.GoToHistoryDetailsRef3
import app.actions.GoToHistoryPrebookingDetailsRef3
import app.event.Action
import app.flow.StateFlowFactory
import app.history.HistoryDetailsViewModel
import app.history.di.HistoryListViewModel
import app.history2.HistoryViewModel
import app.navigation.ExitHandlerImpl
import app.navigation.NavHostNavigationHandler
import com.belronex.passengerapp.PassengerAppApplication
import currency.CurrencyRepository
import datetime.TimeFormatterImpl
import formatting.PriceFormatterImpl
import historylist.HistoryListActiveBookingsViewModel
import historylist.HistoryListBookingsViewModel
import historylist.HistoryListUpcomingBookingsViewModel
import messaging.BannerMessengerImpl
import prebooking.HistoryPrebookingDetailsViewModel
import repository.BookingCancellationReasons
import repository.CancellationReasonsRepositoryImpl
import app.bookingdate.BookingDateSaver
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import app.results.SaveResult
import flight.FlightTrackerStarter
import historyprebooking.HistoryEditPrebookingDateViewModel
import historyprebooking.HistoryEditPrebookingViewModel
import addresssearch.SearchHistoryEditPrebookingViaAddressViewModel
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import address.AddressRepositoryImpl
import app.core.CoreDependency
import app.session.SessionDependency
import favourites.FavouritesRepositoryImpl
import passenger.placebooking.DialogScheduler
import settings.PrebookSettingsProvider
import app.actions.CaltaRixDismissedHandler
import app.actions.GoToTimePickerAdapter
import app.actions.DestinationAddressDismissedRef
import app.actions.PrebookingCreateFavouriteAdapter
import app.actions.PrebookingFavouriteActionsAdapter
import app.addresssearch.SearchHistoryPrebookingDestinationViewModel
import app.validation2.TrimmedValueValidator
import app.language.impl.DefaultLanguageSupport
import configuration.ConfigurationRepository
import historyprebooking.HistoryEditPrebookingCaltaRixViewModel
import location2.UiHelper
import profilerefresh.BannerMessenger
import support.FlightTrackerEventLogger
import support.LanguageSupportProvider
import app.booking3.BookingSource
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.telretor.FetchCurrentSelectedTelreTorUseCase
import booking.BookingRequest
import coupon.GetBookingCouponUseCase
import features.FeatureFlags
import fleet.DomainOfferType
import garsadex.HistoryEditPrebookingVehicleListViewModel
import ii.CachedBookingRepository
import kotlinx.coroutines.runBlocking
import app.result.DataResult as FleetsResult
import app.result.DataResultError as FleetsError
import app.result.DataResultSuccess as FleetsSuccess
import pickup.BackendSessionProvider
import preferences.PreferencesStore
import resources.ResourceProvider
import results.ApiResult
import system.EventBus
import system.NetworkMonitor
import tracking.AnalyticsTracker

/**
 * The view models of the menu's ride history. The activity's [HistoryViewModel] is the history
 * host whose router the tabs' refs call; the list's tabs are past, active and upcoming rides.
 */
object HistoryViewModels {

    /**
     * The 17 classes here each have their own branch in create. A class asked of create without a
     * branch falls through to the IllegalArgumentException at its end.
     */
    val classes = listOf(
        HistoryViewModel::class.java, HistoryListViewModel::class.java, HistoryListBookingsViewModel::class.java,
        HistoryListActiveBookingsViewModel::class.java, HistoryListUpcomingBookingsViewModel::class.java, HistoryDetailsViewModel::class.java,
        HistoryPrebookingDetailsViewModel::class.java, feestooltip.FeesTooltipViewModel::class.java,
        cancellation.CancellationReasonListViewModel::class.java, cancellationreason.CustomCancellationReasonBaseViewModel::class.java,
        HistoryEditPrebookingViewModel::class.java, HistoryEditPrebookingDateViewModel::class.java, SearchHistoryEditPrebookingViaAddressViewModel::class.java,
        SearchHistoryEditPrebookingPickupAddressViewModel::class.java, SearchHistoryPrebookingDestinationViewModel::class.java, HistoryEditPrebookingCaltaRixViewModel::class.java, HistoryEditPrebookingVehicleListViewModel::class.java,
    )

    /**
     * The order is the tab index that HistoryListViewModel passes back: 0 is past, 1 active and 2
     * upcoming. An index outside 0..2 throws IndexOutOfBoundsException in the lookup.
     */
    private val TABS = listOf(
        HistoryListBookingsViewModel::class.java, HistoryListActiveBookingsViewModel::class.java, HistoryListUpcomingBookingsViewModel::class.java,
    )

    /**
     * Each branch builds fresh repositories, formatters and messengers on every call. The host and
     * the edit are not built here; they are looked up through provide, so every screen sees the
     * same instance of each.
     */
    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        // Both the exit handler and the navigation handler are given a callback that finishes the
        // activity, so leaving the history by either path closes it.
        HistoryViewModel::class.java -> HistoryViewModel(
            app, NavHostNavigationHandler(app.contextProvider, ExitHandlerImpl(app.contextProvider) { activity.finish() }) { activity.finish() }, Action.Closed,
            CancellationReasonsRepositoryImpl(app.backend.api()),
        )
        // The first lambda turns a tab index into that tab's view model through provide, so each
        // tab's model is made on first ask and kept by the activity. The second lambda ends the
        // host's flow.
        HistoryListViewModel::class.java -> HistoryListViewModel(app, { index -> provide(app, activity, TABS[index]) }) { host(app, activity).end() }
        // The past tab: "past" goes to HistoryBookings as the tab query. Page n then reads
        // v1/bookings/history?tab=past&page=n. The four refs wrap the host, so a tap in the list
        // goes through the host's router.
        HistoryListBookingsViewModel::class.java -> host(app, activity).let { host ->
            HistoryListBookingsViewModel(
                app, CurrencyRepository(app), BannerMessengerImpl(), bookings(app, "past"), DATE, TIME, PriceFormatterImpl(), AddressCleanerImpl(),
                EndPrebookingRef(host), GoToHistoryDetailsRef3(host), GoToHistoryPrebookingDetailsRef3(host), GoToElnoViaRef3(host),
            )
        }
        // Built the same as the past tab, but with "active" as the tab query.
        HistoryListActiveBookingsViewModel::class.java -> host(app, activity).let { host ->
            HistoryListActiveBookingsViewModel(
                app, CurrencyRepository(app), BannerMessengerImpl(), bookings(app, "active"), DATE, TIME, PriceFormatterImpl(), AddressCleanerImpl(),
                EndPrebookingRef(host), GoToHistoryDetailsRef3(host), GoToHistoryPrebookingDetailsRef3(host), GoToElnoViaRef3(host),
            )
        }
        // Built the same as the past tab, but with "upcoming" as the tab query.
        HistoryListUpcomingBookingsViewModel::class.java -> host(app, activity).let { host ->
            HistoryListUpcomingBookingsViewModel(
                app, CurrencyRepository(app), BannerMessengerImpl(), bookings(app, "upcoming"), DATE, TIME, PriceFormatterImpl(), AddressCleanerImpl(),
                EndPrebookingRef(host), GoToHistoryDetailsRef3(host), GoToHistoryPrebookingDetailsRef3(host), GoToElnoViaRef3(host),
            )
        }
        // The details screen shares the DATE and TIME formatters with the tabs, so a ride's date
        // and time read the same in the list and in its details.
        HistoryDetailsViewModel::class.java -> FeatureModule.provideHistoryDetailViewModel(app, host(app, activity), app.backend.api(), DATE, TIME, PriceFormatterImpl())
        // The bound reference holds the host instance looked up now, so closing the fees sheet
        // always reaches this activity's host.
        feestooltip.FeesTooltipViewModel::class.java -> feestooltip.FeesTooltipViewModel(app, PriceFormatterImpl(), host(app, activity)::onFeesDismissed)
        // The last lambda turns an event into a calendar insert intent that carries its title and
        // its start in epoch milliseconds. The intent is started from the activity, so the
        // calendar's insert screen opens over it.
        HistoryPrebookingDetailsViewModel::class.java -> ScreenViewModelFactories.createNotificationsViewModel(ScreenViewModelFactories(), app, host(app, activity), app.backend.api(), DATE, TIME) { event ->
            activity.startActivity(
                Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE, event.title)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.date.toInstant().toEpochMilli()),
            )
        }
        // Each of the six edit steps is opened by a bound reference on the host. The six host
        // lookups all resolve to the one HistoryViewModel in the activity's store.
        HistoryEditPrebookingViewModel::class.java -> HistoryEditPrebookingViewModel(app, app.backend.api(), DATE, TIME, host(app, activity)::goToEditPrebookingDate, host(app, activity)::goToEditPrebookingVia, host(app, activity)::goToEditPrebookingPickup,
            host(app, activity)::goToEditPrebookingDestination, host(app, activity)::goToEditPrebookingCaltaRix, host(app, activity)::goToEditPrebookingVehicleList,
        )
        // The edit is fetched through provide rather than built, so the pickup picked here lands
        // on the same edit that opened this step.
        SearchHistoryEditPrebookingPickupAddressViewModel::class.java -> host(app, activity).let { host ->
            FeatureModule.provideSearchHistoryViewModel(
                app, CoreDependency(AddressRepositoryImpl(app.backend.api())), SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)),
                provide(app, activity, HistoryEditPrebookingViewModel::class.java), host,
            )
        }
        // The edit's stop step; it closes as the host's address steps do, going back to the edit.
        SearchHistoryEditPrebookingViaAddressViewModel::class.java -> host(app, activity).let { host ->
            SearchHistoryEditPrebookingViaAddressViewModel(
                app, CoreDependency(AddressRepositoryImpl(app.backend.api())), SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)),
                provide(app, activity, HistoryEditPrebookingViewModel::class.java), host::onPickupAddressDismissed, host::goToCreateFavourite, host::goToFavouriteActions,
            )
        }
        // The edit's pickup time step: the platform's pickers over the activity; the edit saves the time picked.
        HistoryEditPrebookingDateViewModel::class.java -> provide(app, activity, HistoryEditPrebookingViewModel::class.java).let { edit ->
            val pickers = DialogScheduler(app.contextProvider)
            // The two pickers come from one DialogScheduler, one for a range and one for a single
            // value. The saver hands the picked time to edit.saveDate. Closing the picker goes to
            // the host's onDateDismissed.
            HistoryEditPrebookingDateViewModel(
                app, object : DateTimePickerDefaultsProvider {}, AppConfig(app.resources), pickers::scheduleRange, pickers::schedule,
                flightStarter(edit),
                PrebookSettingsProvider(app.resources),
                object : BookingDateSaver { override suspend fun save(time: java.time.ZonedDateTime) = edit.saveDate(time) }, {}, host(app, activity)::onDateDismissed,
            )
        }
        // The edit's destination step; it closes as the edit's other address steps do.
        SearchHistoryPrebookingDestinationViewModel::class.java -> host(app, activity).let { host ->
            FeatureModule.provideSearchHistoryPrebookingDestinationViewModel(
                app, CoreDependency(AddressRepositoryImpl(app.backend.api())), SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)),
                BannerMessenger(BannerMessengerImpl()), provide(app, activity, HistoryEditPrebookingViewModel::class.java), host,
                // The edit shows the booking that the backend answered already.
                {},
            )
        }
        // The edit's flight step: the flight is kept on the prebooking by the edit, and the step closes.
        HistoryEditPrebookingCaltaRixViewModel::class.java -> host(app, activity).let { host ->
            ScreenViewModelFactories.createEditPrebookingFlightInfoViewModel(
                ScreenViewModelFactories(), app, AppConfig(app.resources), TrimmedValueValidator(DefaultLanguageSupport()), object : LanguageSupportProvider {}, object : UiHelper {},
                flightStarter(provide(app, activity, HistoryEditPrebookingViewModel::class.java)), banner.BannerMessengerImpl(), host, object : FlightTrackerEventLogger {},
                ConfigurationRepository(app.resources),
            )
        }
        // The edit's vehicle step: the vehicle types that the prebooking's fleet offers for its route; the one picked is kept by the edit.
        HistoryEditPrebookingVehicleListViewModel::class.java -> provide(app, activity, HistoryEditPrebookingViewModel::class.java).let { edit ->
            val fleets = object : BookingSource {
                // Read on the list's IO dispatcher: the fleets offered for the prebooking's route, its own fleet first.
                override fun fetch(): FleetsResult<fleet.Fleets> = runBlocking {
                    // The booking is read each time fetch runs, so a route changed in the edit
                    // since the list opened is the one asked about.
                    val ride = edit.booking.value
                    // A ride, pickup address or coordinates that are null all make this null, and
                    // they lead to the error below.
                    val pickup = ride?.pickupAddress?.coordinates
                    // The drop-off follows the same rule as the pickup: any null along the chain
                    // gives null.
                    val destination = ride?.dropOffAddress?.coordinates
                    // Without both ends of the route, this returns an error and never calls the
                    // offer data source.
                    if (pickup == null || destination == null) return@runBlocking FleetsError(errors.ValidationError("Pickup and destination are needed"))
                    // The three empty strings and the device's language go to the fleet query as
                    // they stand. sortedByDescending on a Boolean puts true first and keeps the
                    // order otherwise, so fleets [A, B, C] with fleetId B become [B, A, C]. When
                    // no id matches, the backend's order is unchanged.
                    when (val result = app.offerDataSource.fetchFleets(DomainOfferType.STANDARD, pickup, destination, "", "", "", java.util.Locale.getDefault().language)) {
                        is results.DataResult.Success -> FleetsSuccess(fleet.Fleets(result.value.fleets.sortedByDescending { it.id == ride.fleetId }))
                        is results.DataResult.Error -> FleetsError(result.error)
                    }
                }

                // This returns ApiResult.Success at once, with no call made.
                override fun observeState() = ApiResult.Success

                // This also returns ApiResult.Success with no call made, so this source never
                // places a booking.
                override fun submit(request: BookingRequest) = ApiResult.Success
            }
            // Both use cases wrap the same fleets object, so each fetch through either one runs
            // the route query again, blocking. The collaborators written as object : X {} override
            // nothing, so they keep their interfaces' own member bodies.
            FeatureModule.provideEditPrebookingOfferViewModel(
                app, BannerMessenger(BannerMessengerImpl()), FetchCurrentSelectedTelreTorUseCase(fleets),
                BackendSessionProvider(app.backend.api()), object : AnalyticsTracker {}, GetBookingCouponUseCase(CachedBookingRepository(app.backend.api())),
                object : PreferencesStore {}, object : FeatureFlags {}, object : ResourceProvider {}, object : EventBus {}, object : NetworkMonitor {},
                host(app, activity), ConfigurationRepository(app.resources), FetchCurrentFleetsUseCaseImpl(fleets), edit,
            )
        }
        // The history's reason sheets (GarsaDex*): those of the selected prebooking, their refs on the host.
        cancellation.CancellationReasonListViewModel::class.java -> host(app, activity).let { host ->
            cancellation.CancellationReasonListViewModel(
                app, BookingCancellationReasons(app.backend.api(), CancellationReasonsRepositoryImpl(app.backend.api())) { host.selectedBooking?.id },
                BannerMessengerImpl(), host::goToCustomCancellationReason, host::onCancellationReasonsDismissed,
            ).apply { bookingId = host.selectedBooking?.id }
        }
        // bookingId is taken from the host's selected booking once, when the model is made. If no
        // booking is selected then, it stays null. The two messengers are separate instances.
        cancellationreason.CustomCancellationReasonBaseViewModel::class.java -> ScreenViewModelFactories.createPrebookingCustomCancellationReasonViewModel(
            ScreenViewModelFactories(), app, host(app, activity), StateFlowFactory, BannerMessengerImpl(), BannerMessengerImpl(),
        ).apply { bookingId = host(app, activity).selectedBooking?.id }
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }

    /** Sends a prebooking's flight to the backend through its edit. */
    private fun flightStarter(edit: HistoryEditPrebookingViewModel) = object : FlightTrackerStarter {
        // Starting to track a flight here only saves it on the edit through saveFlight, and the
        // edit's result is returned as the tracking result.
        override suspend fun startTracking(flight: passenger.placebooking.BookingFlight) = edit.saveFlight(flight)
    }

    /**
     * One formatter is built when the object loads and shared by every screen made here.
     */
    private val DATE = TimeFormatterImpl("d MMM yyyy")

    /**
     * This one is likewise built once and shared with all the screens, beside DATE.
     */
    private val TIME = TimeFormatterImpl("HH:mm")

    /**
     * Each call makes a new HistoryBookings, whose tab string is sent as the tab query of every
     * page it fetches.
     */
    private fun bookings(app: PassengerAppApplication, tab: String) = HistoryBookings(app.backend.api(), tab)

    /**
     * The provider is tied to the activity's view model store. It returns the instance already
     * kept for modelClass, and only otherwise uses the application's factory to make one. That is
     * how the host and the edit stay single and survive configuration changes.
     */
    private fun <T : ViewModel> provide(app: PassengerAppApplication, activity: ComponentActivity, modelClass: Class<T>): T =
        ViewModelProvider(activity, app.viewModelFactory(modelClass, activity))[modelClass]

    /**
     * This is the activity's one HistoryViewModel; its first call creates it through the factory.
     */
    private fun host(app: PassengerAppApplication, activity: ComponentActivity) = provide(app, activity, HistoryViewModel::class.java)
}
