/*
 * Wires screen view models: each static factory dereferences its module argument, so a null module
 * throws, checks some arguments for null, and calls a view model constructor with the dependencies
 * it received. Alongside those dependencies it passes small adapter objects or lambdas that
 * forward navigation callbacks to a host or coordinator such as PlaceBookingCoordinatorImpl,
 * ElnoViaHost, HistoryViewModel or ManagePaymentMethodsNavigator. Several factories fetch a shared
 * view model from the activity's ViewModelStore through a Kotlin Lazy that is resolved at once.
 * The screen built here therefore acts on the instance the activity holds. The only state kept
 * across calls is the static CacheHolder instance used by the cache manager factory, so the
 * factories can be called in any order.
 */
package app.actions;

import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;

import activityhost.ActivityHost;
import addcard.ManagePaymentMethodsAddCardViewModel;
import addresssearch.AddressSearchUseCase;
import app.onboarding.paymentmethod.AnalyticsTracker;
import analytics.OnboardingTermsTracker;
import app.addresssearch.DefaultAddressViewModel;
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase;
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase;
import app.booking.cancellation.DriverDetailsCustomCancellationReasonViewModel;
import app.booking.offer.OfferTrip;
import app.booking.offer.OfferViewModelImpl;
import app.bookingdate.BookingDateSaver;
import app.bookingsave.SaveBookingUseCaseImpl;
import app.bookingstate.BookingProvider;
import app.core.CoreDependency;
import app.details.DriverDetailsViewModel;
import app.di.ViewModelProviderFactoryHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl;
import app.driver.DriverRepository;
import app.favourites.ui.ManageFavouritesViewImpl;
import app.history2.HistoryViewModel;
import app.offers.OfferVehicleListViewModel;
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel;
import app.onboarding.paymentmethod.PaymentMethodChecker;
import app.onboarding.paymentmethod.PaymentMethodProvider;
import app.onboarding.paymentmethod.SavePaymentMethodUseCase;
import app.onboarding.terms.OnboardingTermsViewModel;
import app.payment.PaymentMethodUseCase;
import app.payment.flow.ManagePaymentMethodsNavigator;
import app.payments.ClientSecretRepository;
import app.pickup.PickupRepository;
import app.pickup.PickupViewModel;
import app.session.SessionDependency;
import vehicle.VehicleRepository;
import app.telretor.FetchCurrentSelectedTelreTorUseCase;
import trip.TripRepository;
import app.util2.LanguageSupportImpl;
import app.validation2.TrimmedValueValidator;
import app.waitingconfirmation.WaitingConfirmationCustomCancellationReasonViewModel;
import assigning.AssigningDriverViewModel;
import booking.cancellationreasons.assigningdriver.AssigningDriverCustomCancellationReasonViewModel;
import bookingdateui.BookingDateViewModel;
import cache.CacheBuilder;
import cache.CacheHolder;
import cache.CacheManager;
import cache.CacheWrapper;
import calendar.CalendarEventModel;
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteActionEvents;
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteListViewModel;
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.GetFavouritesUseCase;
import communicationlanguage.CommunicationLanguageSource;
import app.config.AppConfig;
import coupon.GetBookingCouponUseCase;
import customfields.CustomFieldsViewModel;
import datetime.DateTimePickerDefaultsProvider;
import favourites.FavouritesRepository;
import fenvolia.FenvoLiaViewModel;
import fenvolia.UserLanguageRepository;
import flight.FlightTrackerStarter;
import app.flow.StateFlowFactory;
import formatting.LocationStatusProvider;
import helpers.AccessibilityTextHelper;
import history.HistoryHost;
import historyprebooking.HistoryEditPrebookingViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import lf.BookingLocal;
import links.UrlProvider;
import livelocation.LiveLocationRepository;
import livelocation.LocationSender;
import loadpayments.PaymentMethodsUseCase;
import location2.UiHelper;
import managepaymentsui.ManagePaymentMethodsViewModel;
import messaging.BannerMessengerImpl;
import navigation.NavigationHandler;
import notesaving.NotesSaverImpl;
import passenger.placebooking.ElnoViaHost;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import passenger.placebooking.RideTrackingHost;
import prebookingcancellation.PrebookingCustomCancellationReasonViewModel;
import rating.RatingRepository;
import repository.DefaultBookingStatusRepository;
import resources.ResourceProvider;
import scheduleui.ScheduleViewModel;
import selectpayment.SelectPaymentMethodUseCase;
import settings.PrebookSettingsProvider;
import support.FlightTrackerEventLogger;
import support.LanguageSupportProvider;
import tip.TipHost;
import tips.TipSettings;
import profile.UserProfileHost;
import zennorix.ZennoRixUseCaseImpl;
import app.ui.compose.BaseAppContext;
import history.HistoryApi;
import injection.FactoryModule;
import session.SessionManager;
import networking.ApiHolder;

/**
 * Every member is a static factory, and each uses its ScreenViewModelFactories argument only for a
 * getClass call; the module instance adds nothing but that non-null check.
 */
public final class ScreenViewModelFactories implements FactoryModule {

    /**
     * Builds the favourites list view model. Its navigation callbacks are the settings screen's
     * events (the adapters that forward to its SettingsViewImpl).
     */
    public static FavouriteListViewModel createFavouriteListViewModel(
            ScreenViewModelFactories coreUtilsKt,
            Application application,
            FavouritesRepository favouritesRepository,
            FavouriteActionEvents settingsViewImpl,
            GetFavouritesUseCase getFavouritesUseCase
    ) {
        // getClass is called only for its side effect: a null module throws NullPointerException
        // here, before any view model is built.
        coreUtilsKt.getClass();
        // The constructor takes the use case before the repository, the reverse of this method's
        // parameter order, so keep that order when editing the call.
        return new FavouriteListViewModel(
                application,
                getFavouritesUseCase,
                favouritesRepository,
                settingsViewImpl
        );
    }

    public static WaitingConfirmationCustomCancellationReasonViewModel createWaitingConfirmationCustomCancellationReasonViewModel(
            ScreenViewModelFactories c,
            Application application,
            ElnoViaHost elnoViaHost,
            FetchAndUpdateCurrentBookingSyncUseCase refreshBookingUseCase,
            messaging.BannerMessenger cancellationReasons,
            messaging.BannerMessenger profileRefreshSource
    )
    {
        c.getClass();
        // The two BannerMessenger arguments share one type, so only their position decides which
        // constructor slot each fills, and swapping them would still compile. The view model
        // receives the EndRideRefTwo adapter, not the ElnoViaHost itself.
        return new WaitingConfirmationCustomCancellationReasonViewModel(
                application,
                new EndRideRefTwo(elnoViaHost),
                refreshBookingUseCase,
                cancellationReasons,
                profileRefreshSource
        );
    }

    public static AccessibilityTextHelper createAccessibilityTextHelper(ScreenViewModelFactories appModule) {
        appModule.getClass();
        // AccessibilityTextHelper.INSTANCE is a Kotlin object singleton, so every call hands back
        // the same instance; the module argument is only null-checked.
        return AccessibilityTextHelper.INSTANCE;
    }

    public static DefaultAddressViewModel createDefaultAddressViewModel(
            ScreenViewModelFactories c,
            Application application,
            CoreDependency arrivalNotifier,
            SessionDependency searchRepository,
            BookingProvider trackingRepository,
            SaveBookingUseCaseImpl dateTimeProvider,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            profilerefresh.ProfileRefreshSource profileRefreshSource,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        // configurationRepository is the only argument checked explicitly; the others go to the
        // constructor unchecked.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // The coordinator itself is not passed in: four adapters are built over the same
        // PlaceBookingCoordinatorImpl, one per navigation callback, so all of this screen's
        // navigation ends up in that one instance.
        return new DefaultAddressViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                trackingRepository,
                dateTimeProvider,
                profileRefreshSource,
                configurationRepository,
                new OfferScreenFromAddressRef(placeBookingCoordinatorImpl),
                new DismissAddressAndOfferRef(placeBookingCoordinatorImpl),
                new GoToCreateFavouriteRef(placeBookingCoordinatorImpl),
                new GoToFavouriteActionsRef(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Returns a CacheManager taken from a process-wide CacheWrapper kept in CacheHolder, building
     * that wrapper only on the first call.
     */
    public static CacheManager createCacheManager(ScreenViewModelFactories c, ActivityHost act) {
        c.getClass();
        // A null host fails here, and the error message names the argument contextProvider.
        Intrinsics.checkNotNullParameter(act, "contextProvider");
        // The activity is read outside the lock but is dereferenced only while the holder is still
        // empty, so it must be non-null on the first call; later calls never use it.
        Context context = act.getActivity();
        CacheWrapper cacheWrapper;
        // The wrapper is created once per process, preferably from the application context.
        synchronized (CacheHolder.class) {
            // Checking and assigning inside one synchronized block means two threads arriving
            // together create a single wrapper; the second thread finds the instance the first one
            // stored.
            if (CacheHolder.instance == null) {
                CacheBuilder bld = new CacheBuilder();
                Context applicationContext = context.getApplicationContext();
                // If getApplicationContext returns null, the activity context itself is handed to
                // the builder.
                CacheBuilder inner_builder = new CacheBuilder(
                        applicationContext != null ? applicationContext : context, 5);
                bld.innerBuilder = inner_builder;
                CacheHolder.instance = new CacheWrapper(inner_builder);
            }
            cacheWrapper = CacheHolder.instance;
        }
        // The manager is read from the wrapper's provider on each call, and the cast assumes the
        // provider yields a CacheManager; a null result fails in the next check with the message
        // create(...).
        CacheManager cacheManager = (CacheManager) cacheWrapper.provider.get();
        Intrinsics.checkNotNullExpressionValue(cacheManager, "create(...)");
        return cacheManager;
    }

    public static AssigningDriverCustomCancellationReasonViewModel createAssigningDriverCustomCancellationReasonViewModel(
            ScreenViewModelFactories c,
            Application application,
            ElnoViaHost elnoViaHost,
            StateFlowFactory stateFlowFactory,
            AnalyticsTracker profileRefreshSource,
            messaging.BannerMessenger errorReporter
    )
    {
        c.getClass();
        // Here the end action is an EndRefC adapter, not the EndRideRefTwo of the
        // waiting-confirmation factory, and the view model also receives the StateFlowFactory and
        // an AnalyticsTracker in the argument named profileRefreshSource.
        return new AssigningDriverCustomCancellationReasonViewModel(
                application,
                new EndRefC(elnoViaHost),
                stateFlowFactory,
                profileRefreshSource,
                errorReporter
        );
    }

    public static AssigningDriverViewModel createAssigningDriverViewModel(
            ScreenViewModelFactories c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            BookingLocal paymentLocalizer,
            RideTrackingHost elnoViaHost,
            repository.BookingRepository locationRepository
    )
    {
        c.getClass();
        // The booking repository comes before the adapters in the constructor call.
        // UpdateElnoViaStepRef3 is also built by the driver details factory, so both screens
        // update the step through the same adapter type over a RideTrackingHost.
        return new AssigningDriverViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                locationRepository,
                new UpdateElnoViaStepRef3(elnoViaHost),
                new EndRideRefOne(elnoViaHost),
                new GoToCallRef2(elnoViaHost),
                new GoToAssigningDriverCancellationReasonsRef(elnoViaHost)
        );
    }

    public static rating.BookingRatingViewModel createNoServiceViewModel(
            ScreenViewModelFactories c,
            Application application,
            ActivityHost activityHost,
            ViewModelProviderFactoryHolder<PickupViewModel> viewModelProviderFactoryHolder,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            RatingRepository ratingRepository
    )
    {
        c.getClass();
        // A null activityHost fails here, reported as contextProvider; the cast that follows
        // throws ClassCastException if the host's activity is not a ComponentActivity.
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        // The pickup sheet's view model is resolved lazily from the activity's store.
        ComponentActivity componentActivity = (ComponentActivity) activityHost.getActivity();
        // getValue is called below while the constructor arguments are built, so the lazy resolves
        // at once. The pickup view model is therefore fetched when this factory runs, and
        // RefreshRef captures that exact instance.
        Lazy<PickupViewModel> lazyValue = LazyKt.lazy(new TripViewModelProvider(componentActivity, viewModelProviderFactoryHolder));
        // Two of the callbacks are adapters over the coordinator, and the third wraps the pickup
        // view model fetched above.
        return new rating.BookingRatingViewModel(
                application,
                ratingRepository,
                new RatingDismissedRef(placeBookingCoordinatorImpl),
                new RefreshRef(lazyValue.getValue()),
                new StoreRatingPromptRef(placeBookingCoordinatorImpl)
        );
    }

    public static CustomFieldsViewModel createCustomFieldsViewModel(
            ScreenViewModelFactories c,
            Application application,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ViewModelProviderFactoryHolder<OfferViewModelImpl> viewModelProviderFactoryHolder,
            ComponentActivity activityHost,
            OfferTrip trip
    ) {
        c.getClass();
        // activityHost is already a ComponentActivity here, not an ActivityHost, yet a null still
        // fails with the name contextProvider.
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        // The offer view model comes from the activity's ViewModelStore, so this screen and the
        // offer screen share one instance for as long as the activity lives; the fields are those
        // the fleet asks of the offer's trip, and the values are kept on it.
        Lazy<Object> lazyValue = LazyKt.lazy(new ViewModelFactoryAltRef(activityHost, viewModelProviderFactoryHolder));
        // Resolving the lazy straight away means the offer view model exists before this one does;
        // the cast throws ClassCastException if the holder's factory yields another type.
        OfferViewModelImpl offer = (OfferViewModelImpl) lazyValue.getValue();
        // The trip is bound twice: once as the method reference trip::fetchCustomFields, and once
        // in a lambda that stores the fields with setCustomFields. That lambda returns
        // Unit.INSTANCE, the value a Kotlin function returning Unit gives back.
        return new CustomFieldsViewModel(
                application,
                trip::fetchCustomFields,
                fields -> { trip.setCustomFields(fields); return Unit.INSTANCE; },
                new OnCustomFieldsSubmittedRef(offer),
                new OnCustomFieldsDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    public static ManagePaymentMethodsViewModel createBookingPaymentMethodViewModel(
            ScreenViewModelFactories c,
            Application application,
            PaymentMethodsUseCase profileRefreshSource,
            SelectPaymentMethodUseCase prebookingRepository,
            AnalyticsTracker contactsPolicy,
            PlaceBookingCoordinatorImpl bookingHost,
            ComponentActivity activityHost,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // The card-actions adapter is created once and captured by the lambda below, so every card
        // passed to the view model goes through this same adapter instance.
        GoToCreditCardActionsAdapter cardActions = new GoToCreditCardActionsAdapter(bookingHost);
        // Every navigation callback here wraps bookingHost, a PlaceBookingCoordinatorImpl.
        // createManagePaymentMethodsViewModel builds the same view model type with its callbacks
        // going to a ManagePaymentMethodsNavigator instead.
        return new ManagePaymentMethodsViewModel(
                application,
                profileRefreshSource,
                prebookingRepository,
                contactsPolicy,
                new GoToAddCreditCardAdapter(bookingHost),
                new PaymentDismissedAdapter(bookingHost),
                card -> { cardActions.invoke(card); return Unit.INSTANCE; },
                configurationRepository
        );
    }

    public static DriverDetailsCustomCancellationReasonViewModel createDriverDetailsCustomCancellationReasonViewModel(
            ScreenViewModelFactories appModule,
            Application application,
            ElnoViaHost elnoViaHost,
            DefaultBookingStatusRepository trackingRepository,
            StateFlowFactory stateFlowFactory,
            BannerMessengerImpl profileRefreshSource,
            messaging.BannerMessenger errorReporter
    )
    {
        appModule.getClass();
        // This uses the same EndRefC adapter type as the assigning-driver cancellation factory,
        // and additionally passes trackingRepository, placed after stateFlowFactory in the call.
        return new DriverDetailsCustomCancellationReasonViewModel(
            application,
            new EndRefC(elnoViaHost),
            stateFlowFactory,
            trackingRepository,
            profileRefreshSource,
            errorReporter
        );
    }

    /**
     * Builds the driver details view model. Each navigation target is a separate adapter over the
     * same ElnoViaHost.
     */
    public static DriverDetailsViewModel createDriverDetailsViewModel(
            ScreenViewModelFactories c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            BookingLocal paymentLocalizer,
            RideTrackingHost elnoViaHost,
            repository.BookingRepository bookingRepository,
            messaging.BannerMessenger tripEventSource,
            PaymentMethodUseCase paymentMethodUseCase,
            PaymentMethodsUseCase paymentMethodsUseCase,
            LocationSender locationStore,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository,
            LiveLocationRepository shareLiveLocationArgs
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // configurationRepository is the only argument checked for null. The five adapters are
        // created anew on every call, and the payment, location and configuration dependencies
        // follow them in their parameter order.
        return new DriverDetailsViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                bookingRepository,
                new UpdateElnoViaStepRef3(elnoViaHost),
                new DriverDetailsCancellationReasonsNavigator(elnoViaHost),
                new GoToCallRef(elnoViaHost),
                new GoToSetTipRef(elnoViaHost),
                new GoToShareRef(elnoViaHost),
                tripEventSource,
                paymentMethodUseCase,
                paymentMethodsUseCase,
                locationStore,
                configurationRepository,
                shareLiveLocationArgs
        );
    }

    public static PrebookingCustomCancellationReasonViewModel createPrebookingCustomCancellationReasonViewModel(
            ScreenViewModelFactories c,
            Application application,
            HistoryHost historyHost,
            StateFlowFactory sf,
            BannerMessengerImpl profileRefreshSource,
            messaging.BannerMessenger errorReporter
    )
    {
        c.getClass();
        // Going back from this screen is an adapter over the HistoryHost, whereas the other
        // cancellation-reason factories here wrap an ElnoViaHost or the coordinator.
        return new PrebookingCustomCancellationReasonViewModel(application, new CancellationReasonsBackRef2(historyHost),
                sf, profileRefreshSource, errorReporter);
    }

    public static prebooking.CaltaRixViewModel createEditPrebookingFlightInfoViewModel(
            ScreenViewModelFactories c,
            Application application,
            AppConfig sessionStore,
            TrimmedValueValidator trimmedValueValidator,
            LanguageSupportProvider languageSettings,
            UiHelper securityPolicy,
            FlightTrackerStarter tokenStore,
            BannerMessengerImpl bannerMessenger,
            HistoryHost historyHost,
            FlightTrackerEventLogger languageSupportImpl,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        // The constructor order differs from this method's: configurationRepository and
        // bannerMessenger come first, and sessionStore comes last before the three callbacks.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // The flight is kept by the edit-prebooking view model that tokenStore starts tracking in;
        // once kept, the edit shows it, so the update callback has nothing left to do.
        return new prebooking.CaltaRixViewModel(
                application,
                configurationRepository,
                bannerMessenger,
                tokenStore,
                securityPolicy,
                trimmedValueValidator,
                languageSettings,
                languageSupportImpl,
                sessionStore,
                () -> Unit.INSTANCE,
                new CaltaRixDismissedHandler(historyHost),
                new GoToTimePickerAdapter(historyHost)
        );
    }

    public static prebooking.HistoryPrebookingDetailsViewModel createNotificationsViewModel(
            ScreenViewModelFactories coreUtilsKt,
            Application application,
            HistoryViewModel hh,
            ApiHolder<HistoryApi> sessionStore,
            LocationStatusProvider settingsStore,
            LocationStatusProvider dateTimeProvider,
            Function1<CalendarEventModel, Unit> addToCalendar
    ) {
        coreUtilsKt.getClass();
        // settingsStore and dateTimeProvider are both LocationStatusProvider, so position alone
        // binds each one to its slot. The two navigation lambdas capture hh and call it each time
        // they fire, not when this factory runs.
        return new prebooking.HistoryPrebookingDetailsViewModel(
                application,
                sessionStore,
                settingsStore,
                dateTimeProvider,
                addToCalendar,
                () -> { hh.goToCancellationReasons(); return Unit.INSTANCE; },
                () -> { hh.goToEditPrebooking(); return Unit.INSTANCE; }
        );
    }

    public static addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel createPrebookingEditorViewModel(
            ScreenViewModelFactories coreUtilsKt,
            Application application,
            CoreDependency arrivalNotifier,
            SessionDependency searchRepository,
            HistoryEditPrebookingViewModel editPrebookingViewModel,
            HistoryViewModel hh
    ) {
        coreUtilsKt.getClass();
        // The edit-prebooking view model is required here, because the pickup address is set on it.
        Intrinsics.checkNotNullParameter(editPrebookingViewModel, "editPrebookingViewModel");
        // The favourite-action lambda passes the chosen favourite unchanged to
        // hh.goToFavouriteActions, while dismissal and favourite creation use adapter objects over
        // the same HistoryViewModel.
        return new addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                editPrebookingViewModel,
                new PickupAddressDismissedAdapter(hh),
                new CreateFavouriteRef(hh),
                favourite -> { hh.goToFavouriteActions(favourite); return Unit.INSTANCE; }
        );
    }

    public static app.favourites.navigation.ManageFavouritesAddFavouriteAddressViewModelFactory createManageFavouritesAddFavouriteAddressViewModel(
            ScreenViewModelFactories coreUtilsKt,
            Application application,
            NavigationHandler navigationHandler,
            AddressSearchUseCase arrivalNotifier,
            ResourceProvider searchRepository,
            ManageFavouritesViewImpl manageFavouritesViewImpl,
            messaging.BannerMessenger profileRefreshSource
    ) {
        coreUtilsKt.getClass();
        // Both adapters are built once and captured by the lambdas below, which only add the Unit
        // return; the confirm lambda passes type and address through in that order.
        DismissRef3 dismiss = new DismissRef3(manageFavouritesViewImpl);
        GoToConfirmFavouriteRef2 confirm = new GoToConfirmFavouriteRef2(manageFavouritesViewImpl);
        return new app.favourites.navigation.ManageFavouritesAddFavouriteAddressViewModelFactory(
                application,
                navigationHandler,
                arrivalNotifier,
                searchRepository,
                () -> { dismiss.invoke(); return Unit.INSTANCE; },
                profileRefreshSource,
                (type, address) -> { confirm.invoke(type, address); return Unit.INSTANCE; }
        );
    }

    public static ManagePaymentMethodsAddCardViewModel createManagePaymentMethodsAddCardViewModel(
            ScreenViewModelFactories coreUtilsKt,
            Application application,
            ClientSecretRepository paymentMethodsSource,
            ManagePaymentMethodsNavigator managePaymentMethodsNavigator
    ) {
        coreUtilsKt.getClass();
        // The dismiss adapter over the navigator is captured by a no-argument lambda, which is the
        // only navigation callback this view model gets.
        OnAddCardDismissRef dismiss = new OnAddCardDismissRef(managePaymentMethodsNavigator);
        return new ManagePaymentMethodsAddCardViewModel(
                application,
                paymentMethodsSource,
                () -> { dismiss.invoke(); return Unit.INSTANCE; }
        );
    }

    public static app.presentation.notes.NotesViewModel createBookingNotesViewModel(
            ScreenViewModelFactories c,
            Application application,
            ZennoRixUseCaseImpl zennoRixUseCaseImpl,
            NotesSaverImpl deepLinkHandler,
            LanguageSupportImpl sessionManager,
            BannerMessengerImpl bannerMessenger,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ViewModelProviderFactoryHolder<OfferViewModelImpl> viewModelProviderFactoryHolder,
            ComponentActivity activityHost
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        // Unlike the custom-fields and booking-date factories, which hand the activity to their
        // factory, this one passes the activity's ViewModelStore. getValue below resolves the
        // offer view model at once, so OnNotesSubmittedRef is bound to that instance.
        Lazy<OfferViewModelImpl> lazyValue = LazyKt.lazy(new DriverNotesViewModelFactory(
                activityHost.getViewModelStore(),
                viewModelProviderFactoryHolder
        ));
        return new app.presentation.notes.NotesViewModel(
                application,
                zennoRixUseCaseImpl,
                deepLinkHandler,
                sessionManager,
                bannerMessenger,
                new OnNotesSubmittedRef(lazyValue.getValue()),
                new NotesDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    public static BookingDateViewModel createBookingDateViewModel(
            ScreenViewModelFactories appModule,
            Application application,
            DateTimePickerDefaultsProvider locationRepository,
            AppConfig sessionStore,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            FlightTrackerStarter tokenStore,
            PrebookSettingsProvider reviewRepository,
            BookingDateSaver notPlacedBookingDateSaver,
            messaging.BannerMessenger bannerMessengerImpl,
            ViewModelProviderFactoryHolder<OfferViewModelImpl> viewModelProviderFactoryHolder,
            ComponentActivity activityHost
    ) {
        appModule.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        // The lazy is typed Lazy<Object>, so the cast at the constructor call is needed and throws
        // if another type comes back. Three adapters wrap the coordinator, and OnDateSelectedRef
        // wraps the resolved offer view model.
        Lazy<Object> lazyValue = LazyKt.lazy(new ViewModelFactoryRef(activityHost, viewModelProviderFactoryHolder));
        return new BookingDateViewModel(
                application,
                locationRepository,
                sessionStore,
                new GoToDatePickerRef3(placeBookingCoordinatorImpl),
                new GoToTimePickerRefOne(placeBookingCoordinatorImpl),
                tokenStore,
                reviewRepository,
                notPlacedBookingDateSaver,
                bannerMessengerImpl,
                new OnDateSelectedRef((OfferViewModelImpl) lazyValue.getValue()),
                new OnDateDismissedRef2(placeBookingCoordinatorImpl)
        );
    }

    public static OfferVehicleListViewModel createOfferVehicleListViewModel(
            ScreenViewModelFactories c,
            Application application,
            BannerMessengerImpl bannerMessenger,
            FetchCurrentSelectedTelreTorUseCase fetchCurrentSelectedTelreTorUseCaseImpl,
            FetchCurrentFleetsUseCaseImpl fetchCurrentFleetsUseCaseImpl,
            VehicleRepository fleetLoader,
            TripRepository priceRepository,
            GetBookingCouponUseCase bookingCouponUseCaseImpl,
            DriverRepository tokenStore,
            PickupRepository promoPolicy,
            paymentmethods.PaymentMethodRepository settingsStore,
            CoroutineDispatcher geoCoderHelper,
            CoroutineDispatcher locationPermissions,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            OfferViewModelImpl offer,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // The option picked goes to the offer shown under the list.
        return new OfferVehicleListViewModel(
                application,
                bannerMessenger,
                fetchCurrentSelectedTelreTorUseCaseImpl,
                fetchCurrentFleetsUseCaseImpl,
                fleetLoader,
                priceRepository,
                bookingCouponUseCaseImpl,
                tokenStore,
                promoPolicy,
                settingsStore,
                geoCoderHelper,
                locationPermissions,
                configurationRepository,
                vehicle -> { offer.onOfferSelected(vehicle); return Unit.INSTANCE; },
                new OfferListDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    public static OnboardingPaymentMethodViewModel createOnboardingPaymentMethodViewModel(
            ScreenViewModelFactories c,
            Application application,
            app.onboarding.paymentmethod.PaymentRepository promoRepository,
            app.onboarding.paymentmethod.AnalyticsTracker profileRefreshSource,
            SavePaymentMethodUseCase servicePolicy,
            PaymentMethodProvider paymentPolicy,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository,
            PaymentMethodChecker paymentMethodOptions,
            app.onboarding.paymentmethod.BannerMessenger contactRepository,
            BaseAppContext onboardingHost
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // The add-card adapter is created once and called from a no-argument lambda that returns
        // Unit.
        GoToAddCreditCardRefTwo addCard = new GoToAddCreditCardRefTwo(onboardingHost);
        // The step-completed lambda hands its continuation argument to
        // onboardingHost.onStepCompleted and returns that call's result as is, not Unit. The
        // go-back adapter wraps the same host, so all three callbacks reach one BaseAppContext.
        return new OnboardingPaymentMethodViewModel(
                application,
                promoRepository,
                profileRefreshSource,
                servicePolicy,
                paymentPolicy,
                contactRepository,
                configurationRepository,
                paymentMethodOptions,
                () -> { addCard.invoke(); return Unit.INSTANCE; },
                new GoBackAdapter(onboardingHost),
                (continuation) -> { return onboardingHost.onStepCompleted(continuation); }
        );
    }

    public static OnboardingTermsViewModel createOnboardingTermsViewModel(
            ScreenViewModelFactories c,
            Application application,
            OnboardingTermsTracker promoRepository,
            SessionManager profileRefreshSource,
            UrlProvider termsUrlProvider,
            UrlProvider privacyPolicyUrlProvider,
            Function1<String, Unit> couponRouter,
            BaseAppContext onboardingHost
    ) {
        c.getClass();
        // Completion uses the same onStepCompleted lambda shape as the payment-method onboarding
        // factory, so both screens finish through one host method. The two UrlProvider arguments
        // are told apart only by position, with terms first.
        return new OnboardingTermsViewModel(
                application,
                promoRepository,
                profileRefreshSource,
                termsUrlProvider,
                privacyPolicyUrlProvider,
                (continuation) -> { return onboardingHost.onStepCompleted(continuation); },
                couponRouter,
                new GoBackAdapter(onboardingHost)
        );
    }

    public static ScheduleViewModel createScheduleViewModel(
            ScreenViewModelFactories appModule,
            Application application,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            repository.BookingRepository scheduleRepository,
            messaging.BannerMessenger profileRefreshSource,
            messaging.BannerMessenger errorReporter
    ) {
        appModule.getClass();
        // profileRefreshSource and errorReporter are both BannerMessenger, so only their position
        // keeps them apart; both navigation adapters wrap the coordinator.
        return new ScheduleViewModel(
                application,
                new BookingConfirmationDismissedAdapter(placeBookingCoordinatorImpl),
                new CustomCancellationReasonNavigator(placeBookingCoordinatorImpl),
                scheduleRepository,
                profileRefreshSource,
                errorReporter
        );
    }

    public static callsheet.CallViewModel createInviteViewModel(
            ScreenViewModelFactories appModule,
            Application application,
            BookingLocal trackingRepository,
            ElnoViaHost elnoViaHost
    ) {
        appModule.getClass();
        // Each of the three callbacks is its own adapter over the same ElnoViaHost, and
        // trackingRepository is a BookingLocal passed straight through.
        return new callsheet.CallViewModel(
                application,
                trackingRepository,
                new CallSupportRef(elnoViaHost),
                new CallDriverRef(elnoViaHost),
                new OnCallDismissedRef(elnoViaHost)
        );
    }

    public static tipmenu.SetDefaultTipViewModel createVoucherViewModel(
            ScreenViewModelFactories c,
            Application application,
            TipSettings voucherStore,
            TipHost voucherLoader
    ) {
        c.getClass();
        // Both callbacks wrap the TipHost passed as voucherLoader, and voucherStore, a
        // TipSettings, is the only other dependency.
        return new tipmenu.SetDefaultTipViewModel(
                application,
                voucherStore,
                new GoToCustomTipAdapter(voucherLoader),
                new DismissDefaultTipAdapter(voucherLoader)
        );
    }

    public static FenvoLiaViewModel createFenvoLiaViewModel(
            ScreenViewModelFactories c,
            Application application,
            CommunicationLanguageSource communicationLanguageSource,
            UserLanguageRepository languageRepository,
            UserProfileHost userProfileHost
    ) {
        c.getClass();
        // The view model's single navigation callback is an adapter over the user profile host.
        return new FenvoLiaViewModel(
                application,
                communicationLanguageSource,
                languageRepository,
                new GoBackToUserProfileHandler(userProfileHost)
        );
    }

    public static ManagePaymentMethodsViewModel createManagePaymentMethodsViewModel(
            ScreenViewModelFactories c,
            Application application,
            ManagePaymentMethodsNavigator managePaymentMethodsNavigator,
            PaymentMethodsUseCase contactRepository,
            SelectPaymentMethodUseCase servicePolicy,
            AnalyticsTracker connectionInfo,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        GoToCreditCardActionsRef cardActions = new GoToCreditCardActionsRef(managePaymentMethodsNavigator);
        // This builds the same view model type as createBookingPaymentMethodViewModel, but every
        // callback wraps the ManagePaymentMethodsNavigator and no activity is needed.
        return new ManagePaymentMethodsViewModel(
            application,
            contactRepository,
            servicePolicy,
            connectionInfo,
            new GoToAddCardRef(managePaymentMethodsNavigator),
            new PaymentMethodsDismissRef(managePaymentMethodsNavigator),
            card -> { cardActions.invoke(card); return Unit.INSTANCE; },
            configurationRepository
        );
    }
}
