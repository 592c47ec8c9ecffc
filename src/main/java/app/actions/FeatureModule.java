/*
 * Builds each feature screen's view model from repositories, use cases and hosts, and turns host
 * or coordinator methods into the callback objects a view model calls when the user moves on,
 * backs out or picks something. Every factory is static and the class has no fields, so each call
 * returns a new view model and new callback wrappers, and nothing is shared between calls except
 * the arguments passed in. The caller supplies the host, the factory wraps it in small ref or
 * adapter objects or lambdas, and the constructor receives them by position. Several factories
 * pass arguments in a different order from their parameter list, so the constructor's order is the
 * one that must be matched. Fully qualified types such as messaging.BannerMessenger and
 * profilerefresh.BannerMessenger choose between same-named types from different packages.
 */
package app.actions;

import android.app.Application;


import app.addresssearch.SearchHistoryPrebookingDestinationViewModel;
import booking.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListViewModel;
import app.onboarding.paymentmethod.ConfigurationRepository;
import app.deliveryorder.DeliveryOrderViewModel;
import app.booking.cancellation.DriverDetailsCancellationReasonListViewModel;
import app.renvonix.RenvoNixViewModel;
import createfavourite.CreateFavouriteUseCaseImpl;
import app.prebooking.ui.FlightInfoViewModel;
import history.HistoryHost;
import garsadex.HistoryEditPrebookingVehicleListViewModel;
import inject.FactoryModule;
import app.booking.offer.OfferViewModelImpl;
import app.onboarding.names.OnboardingNameViewModel;
import app.paymentauthorization.BookingPaymentAuthorizationViewModel;
import paymentmethod.PaymentMethodSource;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import passenger.placebooking.ElnoViaHost;
import app.questions.navigation.QuestionsFlowNavigatorImpl;
import terms.TermsRepository;
import profile.UserProfileHost;
import app.userprofile.UserProfileViewModel;
import app.name.validation.DefaultNameValidator;
import app.waitingconfirmation.WaitingConfirmationCancellationReasonListViewModel;
import confirmation.ConfirmBookingUseCase;
import payment.DefaultPaymentUseCase;
import abort.DefaultAbortBookingUseCase;
import placedbooking.DefaultPlacedBookingSource;
import authorization.DefaultAuthorizePaymentUseCase;
import app.telretor.FetchCurrentSelectedTelreTorUseCase;
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl;
import session.SessionProvider;
import coupon.GetBookingCouponUseCase;
import preferences.PreferencesStore;
import features.FeatureFlags;
import resources.ResourceProvider;
import system.EventBus;
import system.NetworkMonitor;
import fleet.Vehicle;
import repository.CancellationReasonsRepository;
import repository.DefaultBookingStatusRepository;
import repository.CancellationReasonsRepositoryImpl;
import messaging.BannerMessengerImpl;
import app.profile.GetProfileUseCase;
import app.username.UserNameSubmitter;
import useraccount.UserAccountRepository;
import settings.SettingsRepository;
import favourites.FavouritesRepository;
import communicationlanguage.CommunicationLanguageRepository;
import app.deleteaccount.DeleteAccountUseCaseImpl;
import ridestep.RideStepHost;
import onboarding.permissions.OnboardingPermissionsViewModel;
import questions.QuestionsFlowViewModel;
import navigation.GetNavigationParamsUseCase;
import app.favourites.navigation.ManageFavouritesConfirmFavouriteViewModelFactory;
import app.favourites.ui.ManageFavouritesViewImpl;
import app.validation2.TrimmedValueValidator;
import app.prebooking.ui.PrebookingDetails;
import app.core.CoreDependency;
import app.session.SessionDependency;
import historyprebooking.HistoryEditPrebookingViewModel;
import history.HistoryRouter;
import app.booking.address.AddressSaverFactory;
import delivery.DeliveryRepository;
import placebooking.DeliveryHost;
import location.LocationProvider;
import activityhost.ActivityHost;
import routing.DeliveryRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.addresssearch.DefaultAddressViewModel;
import app.bookingstate.BookingProvider;
import app.bookingsave.SaveBookingUseCaseImpl;
import rating.RideTrackingRatingViewModel;
import rating.RatingRepository;
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import account.AccountSettings;
import bookingrequest.BookingRequestSender;
import bookings.BookingRepository;
import bookingvalidation.BookingValidator;
import app.coupon.ApplyCouponCodeBasedOnPaymentMethodUseCase;
import fleets.FleetRepository;
import format.AddressFormatter;
import offers.OfferRepository;
import paymentmethods.PaymentMethodRepository;
import paymentstore.PaymentMethodStore;
import permissions.BookingPermissions;
import preferences.PreferencesRepository;
import price.DecimalPriceFormatter;
import price.IntegerPriceFormatter;
import quote.QuoteRepository;
import session.SessionRepository;
import trip.TripRepository;
import usecase.StateFlowWrapper;
import usecase.ValueProvider;
import validation.PaymentMethodValidator;
import vehicle.VehicleRepository;
import app.prebooking.ui.TipOption;
import datetime.DateTimePickerDefaultsProvider;
import app.config.AppConfig;
import flight.FlightTrackerStarter;
import settings.PrebookSettingsProvider;
import app.bookingdate.BookingDateSaver;
import app.history.HistoryDetailsViewModel;
import app.history2.HistoryViewModel;
import networking.ApiHolder;
import history.HistoryApi;
import formatting.LocationStatusProvider;
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel;
import prebooking.PreBookDateTimePickerViewModel;
import managepaymentsui.ManagePaymentMethodsViewModel;
import loadpayments.PaymentMethodsUseCase;
import selectpayment.SelectPaymentMethodUseCase;
import app.payment.flow.ManagePaymentMethodsNavigator;
import sp.PendingElnoViaViewModel;
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase;
import lf.BookingLocal;
import passenger.placebooking.RideTrackingHost;
import settings.SettingsViewModel;
import app.favourites.ui.SettingsViewImpl;

/**
 * Creates the feature view models and wires their navigation callbacks to the hosting flows.
 * Shared view models are looked up lazily in the current activity's view model store.
 */
public final class FeatureModule implements FactoryModule {

    /**
     * Both refs are built over the same ElnoViaHost and go right after app: EndRef2 first, then
     * GoToWaitingConfirmationCustomCancellationReasonRef. profileRefresher and authSource are both
     * messaging.BannerMessenger, so swapping them still compiles but wires the wrong object. Their
     * order must follow the constructor's, not the parameter names.
     */
    public static WaitingConfirmationCancellationReasonListViewModel provideWaitingConfirmationCancellationReasonListViewModel(
            Application app,
            ElnoViaHost activityContext,
            CancellationReasonsRepository vehicleSource,
            messaging.BannerMessenger profileRefresher,
            messaging.BannerMessenger authSource) {
        // A new ref pair is made on each call, so two view models built from one host never share
        // ref objects.
        return new WaitingConfirmationCancellationReasonListViewModel(
                app,
                new EndRef2(activityContext),
                new GoToWaitingConfirmationCustomCancellationReasonRef(activityContext),
                vehicleSource, profileRefresher, authSource);
    }

    /**
     * All four refs wrap the one PlaceBookingCoordinatorImpl, so every way out of the address
     * search goes through that coordinator. Each local's name differs from the class it holds, for
     * example backRef holds an OfferScreenFromAddressRef. The class built, not the local name,
     * decides which step a slot triggers. The other arguments are passed in the order they are
     * received.
     */
    public static DefaultAddressViewModel provideSearchAddressViewModel(
            Application app,
            CoreDependency addressSearchSource,
            SessionDependency bookingSource,
            BookingProvider routeSource,
            SaveBookingUseCaseImpl configSource,
            PlaceBookingCoordinatorImpl bookingFlowHost,
            profilerefresh.ProfileRefreshSource profileRefresher,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository) {
        OfferScreenFromAddressRef backRef = new OfferScreenFromAddressRef(bookingFlowHost);
        DismissAddressAndOfferRef selectRef = new DismissAddressAndOfferRef(bookingFlowHost);
        // currentLocationRef holds a GoToCreateFavouriteRef, so the third ref slot opens the
        // create-favourite step on the coordinator.
        GoToCreateFavouriteRef currentLocationRef = new GoToCreateFavouriteRef(bookingFlowHost);
        GoToFavouriteActionsRef closeRef = new GoToFavouriteActionsRef(bookingFlowHost);
        // The refs are passed last, in the order offer, dismiss, create favourite, favourite
        // actions. The constructor tells them apart only by position.
        return new DefaultAddressViewModel(
                app, addressSearchSource, bookingSource, routeSource, configSource, profileRefresher,
                configurationRepository, backRef, selectRef, currentLocationRef, closeRef);
    }

    /**
     * Same shape as the waiting-confirmation list, but it uses EndRef and
     * GoToCustomCancellationReasonRef. Its fourth value argument is
     * app.onboarding.paymentmethod.AnalyticsTracker rather than a second BannerMessenger, so the
     * two cancellation-list factories cannot take the same argument set.
     */
    public static AssigningDriverCancellationReasonListViewModel provideAssigningDriverCancellationReasonListViewModel(
            Application app,
            ElnoViaHost activityContext,
            CancellationReasonsRepository vehicleSource,
            app.onboarding.paymentmethod.AnalyticsTracker profileRefresher,
            messaging.BannerMessenger authSource) {
        return new AssigningDriverCancellationReasonListViewModel(
                app,
                new EndRef(activityContext),
                new GoToCustomCancellationReasonRef(activityContext),
                vehicleSource, profileRefresher, authSource);
    }

    /**
     * Every argument goes to the constructor in the order received, and no wrapper is built.
     * paymentSessionSource and quoteSource share the ConfirmBookingUseCase type, and the four
     * callbacks are all raw Function1, so the compiler cannot catch a swap among them. Raw
     * Function1 also means the type each callback receives is not checked here.
     */
    public static BookingPaymentAuthorizationViewModel provideBookingPaymentAuthorizationViewModel(
            Application app,
            ConfirmBookingUseCase paymentSessionSource,
            ConfirmBookingUseCase quoteSource,
            DefaultPaymentUseCase paymentAuthorizationSource,
            DefaultAbortBookingUseCase paymentProviderSource,
            DefaultPlacedBookingSource bookingSettingsSource,
            DefaultAuthorizePaymentUseCase routeSource,
            Function1 successRef,
            Function1 failureRef,
            Function1 cancelRef,
            Function1 retryRef,
            BannerMessengerImpl profileRefresher) {
        return new BookingPaymentAuthorizationViewModel(
                app, paymentSessionSource, quoteSource, paymentAuthorizationSource, paymentProviderSource,
                bookingSettingsSource, routeSource, successRef, failureRef, cancelRef, retryRef,
                profileRefresher);
    }

    /**
     * The constructor takes the three callbacks before the sync use case, so
     * shareLocationSettings, second in the parameter list, is passed last. closeRef, refresh and
     * storeRatingPrompt are all Function0<Unit> and go in that order. Reordering any two still
     * compiles but wires the wrong action.
     */
    public static RideTrackingRatingViewModel provideRatingViewModel(
            Application app,
            RatingRepository sessionSource,
            FetchAndUpdateCurrentBookingSyncUseCase shareLocationSettings,
            Function0<Unit> closeRef,
            Function0<Unit> refresh,
            Function0<Unit> storeRatingPrompt) {
        return new RideTrackingRatingViewModel(app, sessionSource, closeRef, refresh, storeRatingPrompt, shareLocationSettings);
    }

    /**
     * The lambdas return Unit.INSTANCE because Kotlin's Function0 and Function1 invoke must return
     * a value, and a Java lambda for them cannot be void. Each lambda captures
     * placeBookingCoordinator, so the view model keeps that coordinator reachable for as long as
     * it holds the lambdas. addressFieldChangedAction, paymentAuthorisationAction and
     * bookingSucceededAction come in as raw Function3, Function2 and Function1. They are passed on
     * unchanged, so their argument types are not checked here.
     */
    public static OfferViewModelImpl provideOfferViewModel(
            Application app,
            VehicleRepository vehicleRepository,
            SessionRepository sessionRepository,
            FleetRepository fleetRepository,
            PaymentMethodRepository paymentMethodRepository,
            PaymentMethodValidator paymentMethodValidator,
            OfferRepository offerRepository,
            TripRepository tripRepository,
            PreferencesRepository preferencesRepository,
            BookingRequestSender bookingRequestSender,
            QuoteRepository quoteRepository,
            BookingRepository bookingRepository,
            messaging.BannerMessenger analytics,
            BookingPermissions bookingPermissions,
            StateFlowWrapper<Boolean> promoAvailabilityFlow,
            ValueProvider<Boolean> priceChangeChecker,
            AccountSettings accountSettings,
            BookingValidator bookingValidator,
            AddressFormatter addressFormatter,
            IntegerPriceFormatter integerPriceFormatter,
            DecimalPriceFormatter decimalPriceFormatter,
            ValueProvider<Boolean> cashAllowedFlow,
            PaymentMethodStore paymentMethodStore,
            PlaceBookingCoordinatorImpl placeBookingCoordinator,
            Function3 addressFieldChangedAction,
            Function2 paymentAuthorisationAction,
            Function1 bookingSucceededAction,
            TermsRepository termsRepository,
            ApplyCouponCodeBasedOnPaymentMethodUseCase paymentMethodCheck) {
        // The booking coordinator takes the offer's steps: address fields, payment method, custom
        // fields, flight info, ride options and dismissal.
        Function0<Unit> paymentMethodClickAction = () -> { placeBookingCoordinator.showPayment(); return Unit.INSTANCE; };
        // paymentMethodClickAction fills two consecutive slots, so both of those callbacks open
        // the coordinator's payment step. The two slots given () -> Unit.INSTANCE return without
        // calling anything. The ride-options lambda casts its argument to String, so any other
        // argument type throws ClassCastException when invoked. DismissAddressFromOfferAdapter is
        // cast to raw Function1 to fit its slot; if it does not implement that interface, the cast
        // fails at runtime.
        return new OfferViewModelImpl(
                app, vehicleRepository, sessionRepository, fleetRepository, paymentMethodRepository, paymentMethodValidator,
                offerRepository, tripRepository, preferencesRepository, bookingRequestSender, quoteRepository, bookingRepository,
                analytics, bookingPermissions, promoAvailabilityFlow, priceChangeChecker, accountSettings, bookingValidator,
                addressFormatter, integerPriceFormatter, decimalPriceFormatter, cashAllowedFlow, paymentMethodStore,
                addressFieldChangedAction, paymentMethodClickAction, paymentMethodClickAction,
                () -> Unit.INSTANCE, paymentAuthorisationAction, bookingSucceededAction,
                () -> { placeBookingCoordinator.showCustomFields(); return Unit.INSTANCE; },
                () -> { placeBookingCoordinator.showCaltaRix(); return Unit.INSTANCE; },
                fleetId -> { placeBookingCoordinator.showRideOptions((String) fleetId); return Unit.INSTANCE; },
                () -> Unit.INSTANCE, (Function1) new DismissAddressFromOfferAdapter(placeBookingCoordinator), termsRepository, paymentMethodCheck);
    }

    /**
     * Unlike the other two cancellation lists, this constructor takes endRef, then the reasons
     * repository, then customReasonRef, then the booking status repository, so the refs are split
     * around vehicleSource. Both refs wrap activityContext. It uses EndRef, as the
     * assigning-driver list does, rather than EndRef2.
     */
    public static DriverDetailsCancellationReasonListViewModel provideDriverDetailsCancellationReasonListViewModel(
            Application app,
            ElnoViaHost activityContext,
            DefaultBookingStatusRepository routeSource,
            CancellationReasonsRepositoryImpl vehicleSource,
            BannerMessengerImpl profileRefresher,
            messaging.BannerMessenger authSource) {
        EndRef endRef = new EndRef(activityContext);
        CustomCancellationReasonRef customReasonRef = new CustomCancellationReasonRef(activityContext);
        return new DriverDetailsCancellationReasonListViewModel(
                app, endRef, vehicleSource, customReasonRef, routeSource, profileRefresher, authSource);
    }

    /**
     * The two back refs are separate objects over one UserProfileHost and are passed last,
     * GoBackToUserProfileRefOne before GoBackToUserProfileRefTwo. Every other argument goes
     * through in parameter order.
     */
    public static RenvoNixViewModel provideRenvoNixViewModel(
            Application app,
            DefaultNameValidator nameValidator,
            GetProfileUseCase namesSource,
            UserNameSubmitter accountUpdateSource,
            messaging.BannerMessenger profileRefresher,
            UserProfileHost userProfileHost) {
        return new RenvoNixViewModel(
                app, nameValidator, namesSource, accountUpdateSource, profileRefresher,
                new GoBackToUserProfileRefOne(userProfileHost),
                new GoBackToUserProfileRefTwo(userProfileHost));
    }

    /**
     * The prebooking's pickup time step. The date picked goes to the prebooking confirmation that the
     * activity holds; the pickers and the dismissal go to the booking coordinator.
     */
    public static TipOption providePreBookingViewModel(
            Application app,
            DateTimePickerDefaultsProvider defaultsProvider,
            AppConfig appConfig,
            FlightTrackerStarter caltaRixStarter,
            PrebookSettingsProvider prebookSettingsProvider,
            BookingDateSaver bookingDateSaver,
            PlaceBookingCoordinatorImpl bookingFlowHost,
            FlightInfoViewModel sharedViewModel) {
        GoToDatePickerRef3 datePickerRef = new GoToDatePickerRef3(bookingFlowHost);
        GoToTimePickerRefOne timePickerRef = new GoToTimePickerRefOne(bookingFlowHost);
        // dateRef is the only ref not over bookingFlowHost. The date picked reaches whichever
        // FlightInfoViewModel instance is passed as sharedViewModel, so the caller decides which
        // instance receives it.
        OnDateSelectedAdapter dateRef = new OnDateSelectedAdapter(sharedViewModel);
        OnDateDismissedRef2 closeRef = new OnDateDismissedRef2(bookingFlowHost);
        // The constructor puts caltaRixStarter between the time picker ref and
        // prebookSettingsProvider, and bookingDateSaver before dateRef and closeRef. The refs are
        // therefore split across the argument list, not grouped at its end.
        return new TipOption(
                app, defaultsProvider, appConfig, datePickerRef, timePickerRef, caltaRixStarter, prebookSettingsProvider,
                bookingDateSaver, dateRef, closeRef);
    }

    /**
     * History detail: the fees line goes to the history host's pricing step.
     */
    public static HistoryDetailsViewModel provideHistoryDetailViewModel(
            Application app,
            HistoryViewModel historyHost,
            ApiHolder<HistoryApi> apiHolder,
            LocationStatusProvider dateFormatter,
            LocationStatusProvider timeFormatter,
            formatting.PriceFormatter priceFormatter) {
        // The lambda forwards the pricing value it receives to historyHost.goToPricing and returns
        // Unit.INSTANCE, so the detail view model keeps a reference to the HistoryViewModel it was
        // given. dateFormatter and timeFormatter share the LocationStatusProvider type, and only
        // their position tells them apart.
        return new HistoryDetailsViewModel(
                app, apiHolder, dateFormatter, timeFormatter, priceFormatter,
                pricing -> { historyHost.goToPricing(pricing); return Unit.INSTANCE; });
    }

    /**
     * Offer selection while editing a prebooking goes to the edit, which keeps the vehicle picked.
     * Close goes to the history host.
     */
    public static HistoryEditPrebookingVehicleListViewModel provideEditPrebookingOfferViewModel(
            Application app,
            profilerefresh.ProfileRefreshSource profileRefresher,
            FetchCurrentSelectedTelreTorUseCase priceFormatter,
            SessionProvider dateSource,
            tracking.AnalyticsTracker tipSource,
            GetBookingCouponUseCase booleanFlagSink,
            PreferencesStore paymentSource,
            FeatureFlags couponRepository,
            ResourceProvider couponSource,
            EventBus bookingRouter,
            NetworkMonitor locationPermissionProvider,
            HistoryRouter historyHost,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository,
            FetchCurrentFleetsUseCaseImpl fetchCurrentFleetsUseCase,
            HistoryEditPrebookingViewModel editPrebookingViewModel) {
        // Only the selection ref is built here; it wraps the edit view model. Everything else is
        // delegated to provideHistoryEditPrebookingVehicleListViewModel, so both entry points
        // share one constructor call and one close ref. A change to the constructor signature
        // needs editing only in that method.
        EditPrebookingOfferSelectionRef selectionRef = new EditPrebookingOfferSelectionRef(editPrebookingViewModel);
        return provideHistoryEditPrebookingVehicleListViewModel(
                app, profileRefresher, priceFormatter, dateSource, tipSource, booleanFlagSink, paymentSource, couponRepository,
                couponSource, bookingRouter, locationPermissionProvider, historyHost, configurationRepository,
                fetchCurrentFleetsUseCase, selectionRef);
    }

    /**
     * selectionRef comes from the caller, while closeRef always wraps historyHost. historyHost
     * itself is not passed to the constructor. The constructor moves fetchCurrentFleetsUseCase to
     * fourth place, right after priceFormatter, and puts selectionRef and closeRef last.
     */
    public static HistoryEditPrebookingVehicleListViewModel provideHistoryEditPrebookingVehicleListViewModel(
            Application app,
            profilerefresh.ProfileRefreshSource profileRefresher,
            FetchCurrentSelectedTelreTorUseCase priceFormatter,
            SessionProvider dateSource,
            tracking.AnalyticsTracker tipSource,
            GetBookingCouponUseCase booleanFlagSink,
            PreferencesStore paymentSource,
            FeatureFlags couponRepository,
            ResourceProvider couponSource,
            EventBus bookingRouter,
            NetworkMonitor locationPermissionProvider,
            HistoryRouter historyHost,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository,
            FetchCurrentFleetsUseCaseImpl fetchCurrentFleetsUseCase,
            Function1<? super Vehicle, Unit> selectionRef) {
        VehicleDismissedRef closeRef = new VehicleDismissedRef(historyHost);
        return new HistoryEditPrebookingVehicleListViewModel(
                app, profileRefresher, priceFormatter, fetchCurrentFleetsUseCase, dateSource, tipSource,
                booleanFlagSink, paymentSource, couponRepository, couponSource, bookingRouter,
                locationPermissionProvider, configurationRepository, selectionRef, closeRef);
    }

    public static FlightInfoViewModel provideFlightInfoViewModel(
            Application app,
            PrebookingDetails flightInfoSource) {
        // Passes app and the prebooking details straight to the constructor.
        return new FlightInfoViewModel(app, flightInfoSource);
    }

    /**
     * Three of the four objects built here wrap historyHost. Only AddressSaverFactory wraps
     * editPrebookingViewModel, and it is the path by which a picked address reaches the edit.
     * selectedRef is passed through unchanged as the last argument.
     */
    public static SearchHistoryPrebookingDestinationViewModel provideSearchHistoryPrebookingDestinationViewModel(
            Application app,
            CoreDependency addressSearchSource,
            SessionDependency bookingSource,
            profilerefresh.ProfileRefreshSource profileRefresher,
            HistoryEditPrebookingViewModel editPrebookingViewModel,
            HistoryRouter historyHost,
            Function0<Unit> selectedRef) {
        DestinationAddressDismissedRef backRef = new DestinationAddressDismissedRef(historyHost);
        // A new AddressSaverFactory is made on each call over the edit view model given, so it
        // writes to whichever edit the caller passes.
        AddressSaverFactory destinationSource = new AddressSaverFactory(editPrebookingViewModel);
        PrebookingCreateFavouriteAdapter closeRef = new PrebookingCreateFavouriteAdapter(historyHost);
        PrebookingFavouriteActionsAdapter searchRef = new PrebookingFavouriteActionsAdapter(historyHost);
        // The argument order is back, create favourite, favourite actions, then profileRefresher and
        // destinationSource, then the selected ref.
        return new SearchHistoryPrebookingDestinationViewModel(
                app, addressSearchSource, bookingSource, backRef, closeRef, searchRef, profileRefresher,
                destinationSource, selectedRef);
    }

    /**
     * This is the same screen shape as the prebooking destination search: the address picked goes to
     * the edit, and back and the favourite steps go to the history host.
     */
    public static SearchHistoryEditPrebookingPickupAddressViewModel provideSearchHistoryViewModel(
            Application app,
            CoreDependency addressSearchSource,
            SessionDependency bookingSource,
            HistoryEditPrebookingViewModel editPrebookingViewModel,
            HistoryRouter historyHost) {
        // Unlike the destination search, the edit view model is passed straight to the
        // constructor, not through AddressSaverFactory. This factory takes no profile refresher or
        // selected ref. Each call builds three new wrappers over historyHost, in the order back,
        // create favourite, favourite actions.
        return new SearchHistoryEditPrebookingPickupAddressViewModel(
                app, addressSearchSource, bookingSource, editPrebookingViewModel, new DestinationAddressDismissedRef(historyHost),
                new PrebookingCreateFavouriteAdapter(historyHost), new PrebookingFavouriteActionsAdapter(historyHost));
    }

    public static ManageFavouritesConfirmFavouriteViewModelFactory provideManageFavouritesConfirmFavouriteViewModel(
            Application app,
            CreateFavouriteUseCaseImpl createFavouriteUseCase,
            ManageFavouritesViewImpl navigator,
            messaging.BannerMessenger profileRefresher,
            TrimmedValueValidator bookingTimeSource) {
        // Both refs wrap the same ManageFavouritesViewImpl and are cast to raw Function0 to fit
        // the constructor. The cast skips generic checking, and it throws ClassCastException at
        // runtime if a ref does not implement Function0. The back ref comes before
        // DismissSecondRef.
        return new ManageFavouritesConfirmFavouriteViewModelFactory(
                app, createFavouriteUseCase,
                (Function0) new BackFromConfirmFavouriteRef(navigator),
                (Function0) new DismissSecondRef(navigator),
                profileRefresher, bookingTimeSource);
    }

    /**
     * bookingFlowHost is used only through DeliveryConfirmedAdapter, passed last. The constructor
     * order differs from the parameter order: activityDependency, bookingRouter,
     * locationPermissionProvider and closeRef follow promoRepository, and then come
     * bannerMessenger, tripSource, paymentMethodSource and dateSource. promoRepository, tripSource
     * and dateSource are all DeliveryRepository, so the compiler cannot tell them apart.
     */
    public static DeliveryOrderViewModel provideDeliveryOrderViewModel(
            Application app,
            DeliveryRepository promoRepository,
            DeliveryHost bookingFlowHost,
            messaging.BannerMessenger bannerMessenger,
            DeliveryRepository tripSource,
            PaymentMethodSource paymentMethodSource,
            LocationProvider locationPermissionProvider,
            ActivityHost activityDependency,
            DeliveryRouter bookingRouter,
            DeliveryRepository dateSource,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository,
            Function0<Unit> closeRef) {
        // The order submitted goes to the delivery's host.
        Function1 submittedRef = new DeliveryConfirmedAdapter(bookingFlowHost);
        // closeRef is supplied by the caller, while submittedRef is built here; the two callbacks
        // come from different owners.
        return new DeliveryOrderViewModel(
                app, promoRepository, activityDependency, bookingRouter, locationPermissionProvider, closeRef,
                bannerMessenger, tripSource, paymentMethodSource, dateSource, configurationRepository, submittedRef);
    }

    /**
     * The date-time step: the date picked goes to the date view model in the activity store, and the
     * dismissal to the history host.
     */
    public static PreBookDateTimePickerViewModel provideScheduleDeliveryViewModel(
            Application app,
            DateTimePickerDefaultsProvider defaultsProvider,
            AppConfig appConfig,
            Function3 datePicker,
            Function2 timePicker,
            FlightTrackerStarter caltaRixStarter,
            PrebookSettingsProvider prebookSettingsProvider,
            BookingDateSaver bookingDateSaver,
            messaging.BannerMessenger bannerMessenger,
            FlightInfoViewModel deliveryFlowViewModel,
            HistoryHost historyHost) {
        // dateRef uses the same OnDateSelectedAdapter class as the prebooking pickup step, here
        // over deliveryFlowViewModel. closeRef wraps a HistoryHost. datePicker and timePicker
        // arrive as raw Function3 and Function2 and are passed on unwrapped, unlike the pickup
        // step, which builds its picker refs.
        OnDateSelectedAdapter dateRef = new OnDateSelectedAdapter(deliveryFlowViewModel);
        DateDismissedAdapter closeRef = new DateDismissedAdapter(historyHost);
        return new PreBookDateTimePickerViewModel(
                app, defaultsProvider, appConfig, datePicker, timePicker, caltaRixStarter, prebookSettingsProvider,
                bookingDateSaver, bannerMessenger, dateRef, closeRef);
    }

    /**
     * The payment method list: add, close and a card picked go to the payment methods navigator.
     */
    public static ManagePaymentMethodsViewModel providePaymentMethodListViewModel(
            Application app,
            PaymentMethodsUseCase paymentMethodsSource,
            SelectPaymentMethodUseCase selectPaymentMethodUseCase,
            app.onboarding.paymentmethod.AnalyticsTracker analyticsTracker,
            ManagePaymentMethodsNavigator navigator,
            ConfigurationRepository configurationRepository) {
        // Add, dismiss and card-picked each get a new wrapper over navigator. Only the card ref is
        // cast to raw Function1, because the constructor's selected slot takes an argument.
        return new ManagePaymentMethodsViewModel(
                app, paymentMethodsSource, selectPaymentMethodUseCase, analyticsTracker,
                new GoToAddCardRef(navigator),
                new PaymentMethodsDismissRef(navigator),
                (Function1) new GoToCreditCardActionsRef(navigator),
                configurationRepository);
    }

    public static OnboardingNameViewModel provideOnboardingNameViewModel(
            Application app,
            UserNameSubmitter accountUpdateSource,
            fenvolia.UserLanguageRepository languageRepository,
            profilerefresh.ProfileRefreshSource profileRefresher,
            RideStepHost rideStepHost) {
        // nextRef and backRef wrap the same rideStepHost. The constructor takes profileRefresher
        // before languageRepository, the reverse of the parameter order.
        OnStepCompletedRef nextRef = new OnStepCompletedRef(rideStepHost);
        GoBackAdapter backRef = new GoBackAdapter(rideStepHost);
        return new OnboardingNameViewModel(
                app, accountUpdateSource, profileRefresher, languageRepository, nextRef, backRef);
    }

    public static OnboardingPermissionsViewModel providePermissionsViewModel(
            Application app,
            RideStepHost rideStepHost) {
        // Only a completion ref is wired; this step gets no back callback.
        return new OnboardingPermissionsViewModel(app, new OnStepCompletedRef(rideStepHost));
    }

    /**
     * The same list for a ride under way: the selected, add and close steps are handed in.
     */
    public static ManagePaymentMethodsViewModel provideRidePaymentMethodListViewModel(
            Application app,
            PaymentMethodsUseCase paymentMethodsSource,
            SelectPaymentMethodUseCase selectPaymentMethodUseCase,
            app.onboarding.paymentmethod.AnalyticsTracker analyticsTracker,
            Function0<Unit> addRef,
            Function0<Unit> closeRef,
            Function1 selectedRef,
            ConfigurationRepository configurationRepository) {
        // Same constructor as providePaymentMethodListViewModel, but the caller supplies the add,
        // close and selected callbacks, so no navigator is needed. selectedRef is raw Function1,
        // so the type of what it receives is not checked here.
        return new ManagePaymentMethodsViewModel(
                app, paymentMethodsSource, selectPaymentMethodUseCase, analyticsTracker, addRef, closeRef, selectedRef,
                configurationRepository);
    }

    /**
     * The ride waiting for its confirmation: its one step, the cancellation reasons, goes to the ride
     * tracking host.
     */
    public static PendingElnoViaViewModel provideRideStatusViewModel(
            Application app,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAsync,
            FetchAndUpdateCurrentBookingSyncUseCase fetchSync,
            BookingLocal bookingLocal,
            repository.BookingRepository bookingRepository,
            RideTrackingHost elnoViaHost) {
        // UpdateElnoViaStepRef3 and the lambda both wrap elnoViaHost. The lambda forwards the
        // booking id it is invoked with. bookingRepository is repository.BookingRepository, a
        // different type from the bookings.BookingRepository taken by provideOfferViewModel, and
        // is fully qualified so the two names do not clash.
        return new PendingElnoViaViewModel(
                app, fetchAsync, fetchSync, bookingLocal, bookingRepository, new UpdateElnoViaStepRef3(elnoViaHost),
                bookingId -> { elnoViaHost.goToWaitingConfirmationCancellationReasons(bookingId); return Unit.INSTANCE; });
    }

    public static QuestionsFlowViewModel provideQuestionsViewModel(
            Application app,
            QuestionsFlowNavigatorImpl questionsNavigator,
            GetNavigationParamsUseCase questionsSource) {
        // Passes the navigator and the navigation-params use case through as received.
        return new QuestionsFlowViewModel(app, questionsNavigator, questionsSource);
    }

    public static SettingsViewModel provideAccountSettingsViewModel(
            Application app,
            SettingsViewImpl accountSettingsHost) {
        // The settings host is handed to the constructor directly, with no ref wrapping it.
        return new SettingsViewModel(app, accountSettingsHost);
    }

    /**
     * The delivery in its schedule shape; its close is handed in.
     */
    public static DeliveryOrderViewModel provideDeliveryScheduleViewModel(
            Application app,
            DeliveryRepository promoRepository,
            ActivityHost activityDependency,
            DeliveryRouter bookingRouter,
            LocationProvider locationPermissionProvider,
            Function0<Unit> closeRef,
            messaging.BannerMessenger profileRefresher,
            DeliveryRepository scheduleRepository,
            PaymentMethodSource paymentMethodSource,
            app.onboarding.paymentmethod.ConfigurationRepository configurationRepository,
            Function1 submittedRef) {
        // scheduleRepository fills both the trip and the date slots, which
        // provideDeliveryOrderViewModel fills with tripSource and dateSource. profileRefresher
        // sits where that factory passes bannerMessenger. submittedRef comes from the caller
        // instead of being built from a DeliveryHost.
        return new DeliveryOrderViewModel(
                app, promoRepository, activityDependency, bookingRouter, locationPermissionProvider, closeRef,
                profileRefresher, scheduleRepository, paymentMethodSource, scheduleRepository, configurationRepository,
                submittedRef);
    }

    /**
     * The four profile actions (edit names, email, language, dismiss) each wrap the same user
     * profile host. They are passed in that order after deleteAccountUseCase.
     */
    public static UserProfileViewModel provideUserProfileViewModel(
            Application app,
            UserAccountRepository userAccountSource,
            SettingsRepository settingsSource,
            profilerefresh.BannerMessenger profileRefresher,
            FavouritesRepository favouriteSource,
            languagesupport.LanguageSupportImpl appContextSource,
            CommunicationLanguageRepository communicationLanguageSource,
            DeleteAccountUseCaseImpl deleteAccountUseCase,
            UserProfileHost userProfileHost) {
        // profileRefresher here is profilerefresh.BannerMessenger, a different type from the
        // messaging.BannerMessenger taken by most other factories. All four refs are built new on
        // each call over the one userProfileHost.
        return new UserProfileViewModel(
                app, userAccountSource, settingsSource, profileRefresher, favouriteSource, appContextSource,
                communicationLanguageSource, deleteAccountUseCase,
                new GoToRenvoNixRef(userProfileHost),
                new GoToUserEmailEntryRef(userProfileHost),
                new GoToFenvoLiaRef(userProfileHost),
                new DismissProfileRef(userProfileHost));
    }

}
