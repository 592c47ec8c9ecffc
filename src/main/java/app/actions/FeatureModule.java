package app.actions;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.activity.i0_2;
import androidx.lifecycle.ViewModelStore;

import account.AccountUpdateSource;
import accountsettings.AccountSettingsViewModel;
import addresssearch.SearchAddressViewModel;
import app.addresssearch.SearchHistoryPrebookingDestinationViewModel;
import addresssearch.SearchHistoryViewModel;
import addresssource.AddressSearchSource;
import booking.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListViewModel;
import auth.AuthSource;
import authorization.PaymentAuthorizationSource;
import booking.BookingSource;
import bookingdata.BookingDataSource;
import bookingsettings.BookingSettingsSource;
import bookingtime.BookingTimeSource;
import common.BannerMessengerImpl;
import common.ProfileRefreshSource;
import common.ShareLocationSettings;
import communication.CommunicationLanguageSource;
import config.ConfigSource;
import configuration.ConfigurationRepository;
import context.ContextProvider;
import core.CoreModule;
import coupon.CouponRepository;
import date.DateSource;
import app.deleteaccount.DeleteAccountUseCase;
import delivery.DeliveryFlowViewModel;
import app.deliveryorder.DeliveryOrderViewModel;
import deliveryschedule.DeliveryScheduleViewModel;
import destination.PrebookingDestinationSource;
import destination.SearchHistorySource;
import app.booking.cancellation.DriverDetailsCancellationReasonListViewModel;
import app.renvonix.RenvoNixViewModel;
import editprebooking.EditPrebookingOfferViewModel;
import editprebooking.EditPrebookingViewModel;
import createfavourite.CreateFavouriteUseCaseImpl;
import favourites.ManageFavouritesConfirmFavouriteViewModel;
import favouritesnavigation.ManageFavouritesNavigator;
import featureflag.FeatureFlagSource;
import feed.RideFeedSource;
import flag.BooleanFlagSink;
import fleet.VehicleRepository;
import app.domain.fleet.FetchCurrentFleetsUseCase;
import flight.AirportSource;
import flight.FlightInfoSource;
import flight.FlightNumberValidator;
import app.prebooking.ui.FlightInfoViewModel;
import flow.StateFlowFactory;
import history.HistoryHost;
import historydetail.HistoryDetailViewModel;
import garsadex.HistoryEditPrebookingVehicleListViewModel;
import inject.FactoryModule;
import languages.LanguageRepository;
import languages.LanguageSource;
import lazy.LazyValue;
import locale.AppContextSource;
import locale.CurrentLanguageSource;
import locale.LanguageSupportImpl;
import location.BookingLocationSource;
import location.BookingRouter;
import location.LocationPermissionProvider;
import names.NamesSource;
import offer.OfferSharedViewModel;
import app.booking.offer.OfferViewModelImpl;
import app.onboarding.names.OnboardingNameViewModel;
import payment.PaymentSessionSource;
import payment.QuoteSource;
import app.paymentauthorization.BookingPaymentAuthorizationViewModel;
import paymentmethod.PaymentMethodSource;
import paymentmethodlist.PaymentMethodListViewModel;
import paymentmethods.PaymentMethodsSource;
import paymentprovider.PaymentProviderSource;
import permissioncheck.PermissionChecker;
import permissions.PermissionsViewModel;
import placebooking.BookingFlowHost;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import passenger.placebooking.ElnoViaHost;
import placebooking.ElnoViaStateHost;
import places.FavouriteSource;
import prebooking.PreBookingSharedViewModel;
import prebooking.PreBookingViewModel;
import preferences.PreferencesSource;
import pricing.PriceFormatter;
import promo.PromoRepository;
import promotion.CouponSource;
import questions.QuestionsViewModel;
import questionsdata.QuestionsSource;
import app.questions.navigation.QuestionsFlowNavigatorImpl;
import rating.RatingViewModel;
import ridepayment.RidePaymentMethodListViewModel;
import ridestatus.RideStatusRepository;
import ridestatusview.RideStatusViewModel;
import route.RouteSource;
import schedule.ScheduleSource;
import app.deliveryorder.ScheduleDeliveryViewModel;
import session.SessionSource;
import settings.SettingsSource;
import settingsnavigation.AccountSettingsHost;
import steps.RideStepHost;
import terms.TermsRepository;
import terms.TermsSource;
import tip.TipSource;
import trip.ScheduleRepository;
import trip.TripSource;
import useraccount.UserAccountSource;
import userdata.ProfileSource;
import profile.UserProfileHost;
import app.userprofile.UserProfileViewModel;
import utils.UtilsProvider;
import app.name.validation.DefaultNameValidator;
import vehicle.VehicleSource;
import vehicletype.VehicleTypeSelector;
import vehicletype.VehicleTypeSource;
import app.di.ViewModelProviderFactoryHolder;
import app.waitingconfirmation.WaitingConfirmationCancellationReasonListViewModel;
import wallet.PaymentSource;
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
import session.SessionManager;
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

/**
 * Creates the feature view models and wires their navigation callbacks to the hosting flows.
 * Shared view models are looked up lazily in the current activity's view model store.
 */
public final class FeatureModule implements FactoryModule {

    /**
     * Builds the cancellation-reason list shown while waiting for confirmation. The end and
     * custom-reason callbacks both go to the ride tracking host.
     */
    public static WaitingConfirmationCancellationReasonListViewModel provideWaitingConfirmationCancellationReasonListViewModel(
            Application app,
            ElnoViaHost activityContext,
            CancellationReasonsRepository vehicleSource,
            messaging.BannerMessenger profileRefresher,
            messaging.BannerMessenger authSource) {
        // The end ref comes second and the custom-reason ref third. Keep that order, since both
        // wrap the same host.
        return new WaitingConfirmationCancellationReasonListViewModel(
                app,
                new EndRef2(activityContext),
                new GoToWaitingConfirmationCustomCancellationReasonRef(activityContext),
                vehicleSource, profileRefresher, authSource);
    }

    /**
     * All four search callbacks go to the booking flow host, so back, select, current location and
     * close are handled by that one flow.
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
        GoToCreateFavouriteRef currentLocationRef = new GoToCreateFavouriteRef(bookingFlowHost);
        GoToFavouriteActionsRef closeRef = new GoToFavouriteActionsRef(bookingFlowHost);
        // The refs are passed last, in the order offer, dismiss, create favourite, favourite
        // actions. The constructor tells them apart only by position.
        return new DefaultAddressViewModel(
                app, addressSearchSource, bookingSource, routeSource, configSource, profileRefresher,
                configurationRepository, backRef, selectRef, currentLocationRef, closeRef);
    }

    /**
     * Same wiring as the waiting-confirmation list, but with the assigning-driver end and
     * custom-reason refs.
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
     * Each payment authorization outcome (success, failure, cancel, retry) gets its own ref on the
     * booking flow host. The four refs go in that fixed order between routeSource and
     * profileRefresher.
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
     * The rating screen only gets a close callback, and it goes to the ride tracking host.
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
     * Unlike the other cancellation lists, this constructor takes vehicleSource between the end
     * ref and the custom-reason ref, and it also takes routeSource.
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
     * Closing and saving names are both reported to the user profile host. Close comes before
     * saved in the argument list.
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
     * Date selection goes to the shared prebooking view model in the activity store. Back and
     * close go to the booking flow host.
     */
    public static PreBookingViewModel providePreBookingViewModel(
            AppContextSource module,
            Application app,
            BookingDataSource bookingDataSource,
            BookingTimeSource bookingTimeSource,
            LanguageSupportImpl languageSupport,
            PaymentSource paymentSource,
            VersionSource versionSource,
            BannerMessengerImpl bannerMessenger,
            BookingFlowHost bookingFlowHost,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider,
            AppContextSource appContextSource,
            ConfigurationRepository configurationRepository) {
        // A null activity gives a null store, and that null store is passed to the initializer.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        PreBookingViewModelInitializer initializer = new PreBookingViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<PreBookingSharedViewModel> sharedViewModel = new LazyValue<>(initializer);
        PreBookingBackRef backRef = new PreBookingBackRef(bookingFlowHost);
        // Reading the lazy value here resolves the shared prebooking view model during
        // construction.
        PreBookingDateRef dateRef = new PreBookingDateRef(sharedViewModel.getValue());
        PreBookingCloseRef closeRef = new PreBookingCloseRef(bookingFlowHost);
        // The constructor takes dateRef, closeRef, backRef in that order, which is not the order
        // they are created above.
        return new PreBookingViewModel(
                app, configurationRepository, bannerMessenger, paymentSource, versionSource, bookingTimeSource,
                appContextSource, languageSupport, bookingDataSource, dateRef, closeRef, backRef);
    }

    /**
     * History detail reuses the end / custom-cancellation-reason pattern, with both refs on the
     * history host.
     */
    public static HistoryDetailViewModel provideHistoryDetailViewModel(
            CoreModule module,
            Application app,
            HistoryHost historyHost,
            VehicleSource vehicleSource,
            ProfileRefreshSource profileRefresher,
            AuthSource authSource) {
        return new HistoryDetailViewModel(
                app,
                new HistoryDetailEndRef(historyHost),
                new GoToHistoryDetailCustomCancellationReasonRef(historyHost),
                vehicleSource, profileRefresher, authSource);
    }

    /**
     * Offer selection while editing a prebooking goes to the EditPrebookingViewModel in the
     * activity store. Back, confirm and close go to the history host.
     */
    public static EditPrebookingOfferViewModel provideEditPrebookingOfferViewModel(
            CoreModule module,
            Application app,
            BookingLocationSource bookingLocationSource,
            BookingDataSource bookingDataSource,
            HistoryHost historyHost,
            PaymentSource paymentSource,
            VehicleRepository vehicleRepository,
            VehicleTypeSelector vehicleTypeSelector,
            ProfileRefreshSource profileRefresher,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider) {
        // With no current activity the store is null, and that null is passed on.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        EditPrebookingOfferViewModelInitializer initializer =
                new EditPrebookingOfferViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<EditPrebookingViewModel> editPrebookingViewModel = new LazyValue<>(initializer);
        EditPrebookingOfferBackRef backRef = new EditPrebookingOfferBackRef(historyHost);
        EditPrebookingOfferConfirmRef confirmRef = new EditPrebookingOfferConfirmRef(historyHost);
        // The edit-prebooking view model is resolved right away by getValue(), not when an offer
        // is selected.
        EditPrebookingOfferSelectionRef selectionRef =
                new EditPrebookingOfferSelectionRef(editPrebookingViewModel.getValue());
        EditPrebookingOfferCloseRef closeRef = new EditPrebookingOfferCloseRef(historyHost);
        return new EditPrebookingOfferViewModel(
                app, bookingLocationSource, bookingDataSource, backRef, confirmRef, paymentSource,
                vehicleRepository, vehicleTypeSelector, profileRefresher, selectionRef, closeRef);
    }

    /**
     * Vehicle selection from history is written to the shared EditPrebookingViewModel. Only close
     * goes to the history host.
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

    /**
     * The flight info screen only reports close, and it reports it to the history host.
     */
    public static FlightInfoViewModel provideFlightInfoViewModel(
            Application app,
            PrebookingDetails flightInfoSource) {
        return new FlightInfoViewModel(app, flightInfoSource);
    }

    /**
     * Here the EditPrebookingViewModel is injected directly instead of being looked up in the
     * activity store. The selected ref wraps that injected instance.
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
     * This is the same screen shape as the prebooking destination search, but the
     * EditPrebookingViewModel is fetched from the activity store.
     */
    public static SearchHistoryViewModel provideSearchHistoryViewModel(
            CoreModule module,
            Application app,
            AddressSearchSource addressSearchSource,
            BookingSource bookingSource,
            SearchHistorySource searchHistorySource,
            ProfileRefreshSource profileRefresher,
            HistoryHost historyHost,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider) {
        // A null activity means a null store for the initializer.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        SearchHistoryViewModelInitializer initializer =
                new SearchHistoryViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<EditPrebookingViewModel> editPrebookingViewModel = new LazyValue<>(initializer);
        SearchHistoryBackRef backRef = new SearchHistoryBackRef(historyHost);
        // getValue() resolves the edit-prebooking view model while the screen is being built.
        SearchHistorySelectedRef selectedRef = new SearchHistorySelectedRef(editPrebookingViewModel.getValue());
        SearchHistoryCloseRef closeRef = new SearchHistoryCloseRef(historyHost);
        SearchHistorySearchRef searchRef = new SearchHistorySearchRef(historyHost);
        return new SearchHistoryViewModel(
                app, addressSearchSource, bookingSource, backRef, closeRef, searchRef, profileRefresher,
                searchHistorySource, selectedRef);
    }

    /**
     * Close and saved for a confirmed favourite are both sent to the favourites navigator.
     */
    public static ManageFavouritesConfirmFavouriteViewModelFactory provideManageFavouritesConfirmFavouriteViewModel(
            Application app,
            CreateFavouriteUseCaseImpl createFavouriteUseCase,
            ManageFavouritesViewImpl navigator,
            messaging.BannerMessenger profileRefresher,
            TrimmedValueValidator bookingTimeSource) {
        return new ManageFavouritesConfirmFavouriteViewModelFactory(
                app, createFavouriteUseCase,
                (Function0) new BackFromConfirmFavouriteRef(navigator),
                (Function0) new DismissSecondRef(navigator),
                profileRefresher, bookingTimeSource);
    }

    /**
     * Order submission goes to the DeliveryFlowViewModel in the activity store. Close goes to the
     * booking flow host.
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
        // closeRef goes in the middle of the argument list and submittedRef goes last.
        return new DeliveryOrderViewModel(
                app, promoRepository, activityDependency, bookingRouter, locationPermissionProvider, closeRef,
                bannerMessenger, tripSource, paymentMethodSource, dateSource, configurationRepository, submittedRef);
    }

    /**
     * Date and confirm both go to the same shared DeliveryFlowViewModel. Back and close go to the
     * booking flow host.
     */
    public static ScheduleDeliveryViewModel provideScheduleDeliveryViewModel(
            AppContextSource module,
            Application app,
            BookingDataSource bookingDataSource,
            BookingTimeSource bookingTimeSource,
            CurrentLanguageSource currentLanguageSource,
            PaymentSource paymentSource,
            VersionSource versionSource,
            FeatureFlagSource featureFlagSource,
            BannerMessengerImpl bannerMessenger,
            BookingFlowHost bookingFlowHost,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider,
            AppContextSource appContextSource,
            ConfigurationRepository configurationRepository) {
        // The store comes from the current activity, and it is null if there is none.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        ScheduleDeliveryViewModelInitializer initializer =
                new ScheduleDeliveryViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<DeliveryFlowViewModel> deliveryFlowViewModel = new LazyValue<>(initializer);
        ScheduleDeliveryBackRef backRef = new ScheduleDeliveryBackRef(bookingFlowHost);
        // getValue() is called once for each ref. Both calls read the same lazy value.
        ScheduleDeliveryDateRef dateRef = new ScheduleDeliveryDateRef(deliveryFlowViewModel.getValue());
        ScheduleDeliveryConfirmRef confirmRef = new ScheduleDeliveryConfirmRef(deliveryFlowViewModel.getValue());
        ScheduleDeliveryCloseRef closeRef = new ScheduleDeliveryCloseRef(bookingFlowHost);
        // The refs are passed in the order back, date, confirm, close.
        return new ScheduleDeliveryViewModel(
                app, bookingDataSource, bookingTimeSource, versionSource, paymentSource, currentLanguageSource,
                featureFlagSource, backRef, dateRef, confirmRef, closeRef, bannerMessenger, appContextSource,
                configurationRepository);
    }

    /**
     * Picking a payment method is written to the shared DeliveryFlowViewModel. Back, add and close
     * go to the booking flow host.
     */
    public static PaymentMethodListViewModel providePaymentMethodListViewModel(
            UtilsProvider utils,
            Application app,
            BannerMessengerImpl bannerMessenger,
            PaymentMethodsSource paymentMethodsSource,
            ProfileSource profileSource,
            PreferencesSource preferencesSource,
            BookingFlowHost bookingFlowHost,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider,
            ConfigurationRepository configurationRepository) {
        // With no activity, the initializer receives a null store.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        PaymentMethodListViewModelInitializer initializer =
                new PaymentMethodListViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<DeliveryFlowViewModel> deliveryFlowViewModel = new LazyValue<>(initializer);
        // The selected ref resolves the delivery flow view model while this constructor call is
        // being made.
        return new PaymentMethodListViewModel(
                app, bannerMessenger, paymentMethodsSource, profileSource, preferencesSource,
                new PaymentMethodSelectedRef(deliveryFlowViewModel.getValue()),
                new PaymentMethodListBackRef(bookingFlowHost),
                new PaymentMethodListAddRef(bookingFlowHost),
                new PaymentMethodListCloseRef(bookingFlowHost),
                configurationRepository);
    }

    /**
     * Next and back both go to the ride step host.
     */
    public static OnboardingNameViewModel provideOnboardingNameViewModel(
            Application app,
            SessionManager accountUpdateSource,
            validators.LanguageSupport languageRepository,
            RideStepHost rideStepHost) {
        OnStepCompletedRef nextRef = new OnStepCompletedRef(rideStepHost);
        GoBackAdapter backRef = new GoBackAdapter(rideStepHost);
        // nextRef goes before backRef. Both are passed last.
        return new OnboardingNameViewModel(
                app, accountUpdateSource, languageRepository, nextRef, backRef);
    }

    /**
     * The permissions screen only moves forward, through a single next ref.
     */
    public static OnboardingPermissionsViewModel providePermissionsViewModel(
            Application app,
            RideStepHost rideStepHost) {
        return new OnboardingPermissionsViewModel(app, new OnStepCompletedRef(rideStepHost));
    }

    /**
     * The selected method goes to the RideStatusRepository taken from the activity store. The
     * other refs go to the ride tracking state host.
     */
    public static RidePaymentMethodListViewModel provideRidePaymentMethodListViewModel(
            UtilsProvider utils,
            Application app,
            ProfileRefreshSource profileRefresher,
            PaymentMethodsSource paymentMethodsSource,
            ProfileSource profileSource,
            PreferencesSource preferencesSource,
            ElnoViaStateHost elnoViaStateHost,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider,
            ConfigurationRepository configurationRepository) {
        // A missing activity means a null store is passed to the initializer.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        RidePaymentMethodListViewModelInitializer initializer =
                new RidePaymentMethodListViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<RideStatusRepository> rideStatus = new LazyValue<>(initializer);
        // The ride status repository is resolved here by getValue(), during construction.
        return new RidePaymentMethodListViewModel(
                app, profileRefresher, paymentMethodsSource, profileSource, preferencesSource,
                new RidePaymentMethodSelectedRef(rideStatus.getValue()),
                new RidePaymentMethodListBackRef(elnoViaStateHost),
                new RidePaymentMethodListAddRef(elnoViaStateHost),
                new RidePaymentMethodListCloseRef(elnoViaStateHost),
                configurationRepository);
    }

    /**
     * The ride status screen only closes, and the close goes through the booking flow host.
     */
    public static RideStatusViewModel provideRideStatusViewModel(
            UtilsProvider utils,
            Application app,
            BookingFlowHost bookingFlowHost,
            StateFlowFactory stateFlowFactory,
            ProfileRefreshSource profileRefresher,
            AuthSource authSource) {
        RideStatusCloseRef closeRef = new RideStatusCloseRef(bookingFlowHost);
        return new RideStatusViewModel(app, closeRef, stateFlowFactory, profileRefresher, authSource);
    }

    /**
     * Moving forward in the questions flow goes through the navigator.
     */
    public static QuestionsFlowViewModel provideQuestionsViewModel(
            Application app,
            QuestionsFlowNavigatorImpl questionsNavigator,
            GetNavigationParamsUseCase questionsSource) {
        return new QuestionsFlowViewModel(app, questionsNavigator, questionsSource);
    }

    /**
     * Two CoreModule parameters are taken, and only the coreModule one is passed to the view
     * model.
     */
    public static AccountSettingsViewModel provideAccountSettingsViewModel(
            CoreModule module,
            Application app,
            RideFeedSource rideFeedSource,
            TermsSource termsSource,
            TermsRepository termsRepository,
            StateFlowFactory stateFlowFactory,
            CoreModule coreModule,
            LanguageSource languageSource,
            ProfileRefreshSource profileRefresher,
            AccountSettingsHost accountSettingsHost,
            ConfigurationRepository configurationRepository) {
        // Closing account settings goes to the account settings host.
        AccountSettingsCloseRef closeRef = new AccountSettingsCloseRef(accountSettingsHost);
        return new AccountSettingsViewModel(
                app, rideFeedSource, termsSource, termsRepository, stateFlowFactory, coreModule, languageSource,
                profileRefresher, configurationRepository, closeRef);
    }

    /**
     * Closing the delivery schedule is reported to the schedule source, not to a flow host.
     */
    public static DeliveryScheduleViewModel provideDeliveryScheduleViewModel(
            CoreModule module,
            Application app,
            PromoRepository promoRepository,
            ScheduleSource scheduleSource,
            ProfileRefreshSource profileRefresher,
            ScheduleRepository scheduleRepository,
            BookingRouter bookingRouter,
            LocationPermissionProvider locationPermissionProvider,
            i0_2 activityDependency,
            ConfigurationRepository configurationRepository) {
        DeliveryScheduleCloseRef closeRef = new DeliveryScheduleCloseRef(scheduleSource);
        return new DeliveryScheduleViewModel(
                app, promoRepository, activityDependency, bookingRouter, locationPermissionProvider, closeRef,
                profileRefresher, scheduleRepository, configurationRepository);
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
        return new UserProfileViewModel(
                app, userAccountSource, settingsSource, profileRefresher, favouriteSource, appContextSource,
                communicationLanguageSource, deleteAccountUseCase,
                new GoToRenvoNixRef(userProfileHost),
                new GoToUserEmailEntryRef(userProfileHost),
                new GoToFenvoLiaRef(userProfileHost),
                new DismissProfileRef(userProfileHost));
    }

}
