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
import userprofile.UserProfileHost;
import app.userprofile.UserProfileViewModel;
import utils.UtilsProvider;
import app.name.validation.DefaultNameValidator;
import vehicle.VehicleSource;
import vehicletype.VehicleTypeSelector;
import vehicletype.VehicleTypeSource;
import app.di.ViewModelProviderFactoryHolder;
import app.waitingconfirmation.WaitingConfirmationCancellationReasonListViewModel;
import wallet.PaymentSource;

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
            UtilsProvider utils,
            Application app,
            ElnoViaHost activityContext,
            VehicleSource vehicleSource,
            ProfileRefreshSource profileRefresher,
            AuthSource authSource) {
        // The end ref comes second and the custom-reason ref third. Keep that order, since both
        // wrap the same host.
        return new WaitingConfirmationCancellationReasonListViewModel(
                app,
                new WaitingConfirmationEndRef(activityContext),
                new GoToWaitingConfirmationCustomCancellationReasonRef(activityContext),
                vehicleSource, profileRefresher, authSource);
    }

    /**
     * All four search callbacks go to the booking flow host, so back, select, current location and
     * close are handled by that one flow.
     */
    public static SearchAddressViewModel provideSearchAddressViewModel(
            UtilsProvider utils,
            Application app,
            AddressSearchSource addressSearchSource,
            BookingSource bookingSource,
            RouteSource routeSource,
            ConfigSource configSource,
            BookingFlowHost bookingFlowHost,
            ProfileRefreshSource profileRefresher,
            ConfigurationRepository configurationRepository) {
        SearchAddressBackRef backRef = new SearchAddressBackRef(bookingFlowHost);
        SearchAddressSelectRef selectRef = new SearchAddressSelectRef(bookingFlowHost);
        SearchAddressCurrentLocationRef currentLocationRef = new SearchAddressCurrentLocationRef(bookingFlowHost);
        SearchAddressCloseRef closeRef = new SearchAddressCloseRef(bookingFlowHost);
        // The refs are passed last, in the order back, select, current location, close. The
        // constructor tells them apart only by position.
        return new SearchAddressViewModel(
                app, addressSearchSource, bookingSource, routeSource, configSource, profileRefresher,
                configurationRepository, backRef, selectRef, currentLocationRef, closeRef);
    }

    /**
     * Same wiring as the waiting-confirmation list, but with the assigning-driver end and
     * custom-reason refs.
     */
    public static AssigningDriverCancellationReasonListViewModel provideAssigningDriverCancellationReasonListViewModel(
            UtilsProvider utils,
            Application app,
            ElnoViaHost activityContext,
            VehicleSource vehicleSource,
            ProfileRefreshSource profileRefresher,
            AuthSource authSource) {
        return new AssigningDriverCancellationReasonListViewModel(
                app,
                new AssigningDriverEndRef(activityContext),
                new GoToAssigningDriverCustomCancellationReasonRef(activityContext),
                vehicleSource, profileRefresher, authSource);
    }

    /**
     * Each payment authorization outcome (success, failure, cancel, retry) gets its own ref on the
     * booking flow host. The four refs go in that fixed order between routeSource and
     * profileRefresher.
     */
    public static BookingPaymentAuthorizationViewModel provideBookingPaymentAuthorizationViewModel(
            UtilsProvider utils,
            Application app,
            PaymentSessionSource paymentSessionSource,
            QuoteSource quoteSource,
            PaymentAuthorizationSource paymentAuthorizationSource,
            PaymentProviderSource paymentProviderSource,
            BookingSettingsSource bookingSettingsSource,
            RouteSource routeSource,
            BookingFlowHost bookingFlowHost,
            ProfileRefreshSource profileRefresher) {
        return new BookingPaymentAuthorizationViewModel(
                app, paymentSessionSource, quoteSource, paymentAuthorizationSource, paymentProviderSource,
                bookingSettingsSource, routeSource,
                new PaymentAuthorizationSuccessRef(bookingFlowHost),
                new PaymentAuthorizationFailureRef(bookingFlowHost),
                new PaymentAuthorizationCancelRef(bookingFlowHost),
                new PaymentAuthorizationRetryRef(bookingFlowHost),
                profileRefresher);
    }

    /**
     * The rating screen only gets a close callback, and it goes to the ride tracking host.
     */
    public static RatingViewModel provideRatingViewModel(
            AppContextSource module,
            Application app,
            SessionSource sessionSource,
            ShareLocationSettings shareLocationSettings,
            ElnoViaHost activityContext) {
        RatingCloseRef closeRef = new RatingCloseRef(activityContext);
        return new RatingViewModel(app, sessionSource, closeRef, shareLocationSettings);
    }

    public static OfferViewModelImpl provideOfferViewModel(
            UtilsProvider utils,
            Application app,
            BookingLocationSource bookingLocationSource,
            BookingDataSource bookingDataSource,
            PlaceBookingCoordinatorImpl placeBookingCoordinator,
            PaymentSource paymentSource,
            VehicleRepository vehicleRepository,
            VehicleTypeSource vehicleTypeSource,
            ProfileRefreshSource profileRefresher,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider) {
        // A null activity is not rejected here; the null store is passed on to the initializer as
        // it is.
        ComponentActivity activity = contextProvider.getActivity();
        // The shared view model is looked up in the activity's store, so it is the same instance
        // the activity and its other screens see, not one owned by this offer screen.
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        // The initializer gets the store and the factory now, but the view model is looked up only
        // when the lazy value is first read.
        OfferViewModelInitializer initializer = new OfferViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<OfferSharedViewModel> sharedViewModel = new LazyValue<>(initializer);
        OfferBackRef backRef = new OfferBackRef(placeBookingCoordinator);
        OfferConfirmRef confirmRef = new OfferConfirmRef(placeBookingCoordinator);
        // getValue() is called here while the graph is being built, so the shared view model is
        // resolved at this point and not when a selection is made. The selection result goes to
        // the shared view model; back, confirm and close go to the booking coordinator.
        OfferSelectionRef selectionRef = new OfferSelectionRef(sharedViewModel.getValue());
        OfferCloseRef closeRef = new OfferCloseRef(placeBookingCoordinator);
        // The constructor takes the callbacks in a different order from how they are built above.
        // Check the positions when adding or reordering arguments.
        return new OfferViewModelImpl(
                app, bookingLocationSource, bookingDataSource, backRef, confirmRef, paymentSource,
                vehicleRepository, vehicleTypeSource, profileRefresher, selectionRef, closeRef);
    }

    /**
     * Unlike the other cancellation lists, this constructor takes vehicleSource between the end
     * ref and the custom-reason ref, and it also takes routeSource.
     */
    public static DriverDetailsCancellationReasonListViewModel provideDriverDetailsCancellationReasonListViewModel(
            UtilsProvider utils,
            Application app,
            ElnoViaHost activityContext,
            RouteSource routeSource,
            VehicleSource vehicleSource,
            ProfileRefreshSource profileRefresher,
            AuthSource authSource) {
        DriverDetailsEndRef endRef = new DriverDetailsEndRef(activityContext);
        GoToDriverDetailsCustomCancellationReasonRef customReasonRef =
                new GoToDriverDetailsCustomCancellationReasonRef(activityContext);
        return new DriverDetailsCancellationReasonListViewModel(
                app, endRef, vehicleSource, customReasonRef, routeSource, profileRefresher, authSource);
    }

    /**
     * Closing and saving names are both reported to the user profile host. Close comes before
     * saved in the argument list.
     */
    public static RenvoNixViewModel provideRenvoNixViewModel(
            CoreModule module,
            Application app,
            DefaultNameValidator nameValidator,
            NamesSource namesSource,
            AccountUpdateSource accountUpdateSource,
            ProfileRefreshSource profileRefresher,
            UserProfileHost userProfileHost) {
        return new RenvoNixViewModel(
                app, nameValidator, namesSource, accountUpdateSource, profileRefresher,
                new RenvoNixCloseRef(userProfileHost),
                new RenvoNixSavedRef(userProfileHost));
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
            CoreModule module,
            Application app,
            ProfileRefreshSource profileRefresher,
            PriceFormatter priceFormatter,
            DateSource dateSource,
            TipSource tipSource,
            BooleanFlagSink booleanFlagSink,
            PaymentSource paymentSource,
            CouponRepository couponRepository,
            CouponSource couponSource,
            BookingRouter bookingRouter,
            LocationPermissionProvider locationPermissionProvider,
            HistoryHost historyHost,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider,
            ConfigurationRepository configurationRepository,
            FetchCurrentFleetsUseCase fetchCurrentFleetsUseCase) {
        // The store comes from the activity at the time this method is called.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        HistoryVehicleListViewModelInitializer initializer =
                new HistoryVehicleListViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<EditPrebookingViewModel> editPrebookingViewModel = new LazyValue<>(initializer);
        // The shared view model is resolved here, during construction.
        HistoryVehicleListSelectionRef selectionRef =
                new HistoryVehicleListSelectionRef(editPrebookingViewModel.getValue());
        HistoryVehicleListCloseRef closeRef = new HistoryVehicleListCloseRef(historyHost);
        return new HistoryEditPrebookingVehicleListViewModel(
                app, profileRefresher, priceFormatter, fetchCurrentFleetsUseCase, dateSource, tipSource,
                booleanFlagSink, paymentSource, couponRepository, couponSource, bookingRouter,
                locationPermissionProvider, configurationRepository, selectionRef, closeRef);
    }

    /**
     * The flight info screen only reports close, and it reports it to the history host.
     */
    public static FlightInfoViewModel provideFlightInfoViewModel(
            CoreModule module,
            Application app,
            FlightInfoSource flightInfoSource,
            AirportSource airportSource,
            FlightNumberValidator flightNumberValidator,
            HistoryHost historyHost) {
        return new FlightInfoViewModel(
                app, flightInfoSource, airportSource, flightNumberValidator, new FlightInfoCloseRef(historyHost));
    }

    /**
     * Here the EditPrebookingViewModel is injected directly instead of being looked up in the
     * activity store. The selected ref wraps that injected instance.
     */
    public static SearchHistoryPrebookingDestinationViewModel provideSearchHistoryPrebookingDestinationViewModel(
            CoreModule module,
            Application app,
            AddressSearchSource addressSearchSource,
            BookingSource bookingSource,
            PrebookingDestinationSource destinationSource,
            ProfileRefreshSource profileRefresher,
            EditPrebookingViewModel editPrebookingViewModel,
            HistoryHost historyHost) {
        PrebookingDestinationBackRef backRef = new PrebookingDestinationBackRef(historyHost);
        PrebookingDestinationSelectedRef selectedRef = new PrebookingDestinationSelectedRef(editPrebookingViewModel);
        PrebookingDestinationCloseRef closeRef = new PrebookingDestinationCloseRef(historyHost);
        PrebookingDestinationSearchRef searchRef = new PrebookingDestinationSearchRef(historyHost);
        // The argument order is back, close, search, then profileRefresher and destinationSource,
        // then the selected ref.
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
    public static ManageFavouritesConfirmFavouriteViewModel provideManageFavouritesConfirmFavouriteViewModel(
            CoreModule module,
            Application app,
            CreateFavouriteUseCaseImpl createFavouriteUseCase,
            ManageFavouritesNavigator navigator,
            ProfileRefreshSource profileRefresher,
            BookingTimeSource bookingTimeSource) {
        return new ManageFavouritesConfirmFavouriteViewModel(
                app, createFavouriteUseCase,
                new ConfirmFavouriteCloseRef(navigator),
                new ConfirmFavouriteSavedRef(navigator),
                profileRefresher, bookingTimeSource);
    }

    /**
     * Order submission goes to the DeliveryFlowViewModel in the activity store. Close goes to the
     * booking flow host.
     */
    public static DeliveryOrderViewModel provideDeliveryOrderViewModel(
            UtilsProvider utils,
            Application app,
            PromoRepository promoRepository,
            BookingFlowHost bookingFlowHost,
            BannerMessengerImpl bannerMessenger,
            TripSource tripSource,
            PaymentMethodSource paymentMethodSource,
            LocationPermissionProvider locationPermissionProvider,
            i0_2 activityDependency,
            BookingRouter bookingRouter,
            ViewModelProviderFactoryHolder viewModelFactory,
            ContextProvider contextProvider,
            DateSource dateSource,
            ConfigurationRepository configurationRepository) {
        // The store may be null when the provider has no activity.
        ComponentActivity activity = contextProvider.getActivity();
        ViewModelStore viewModelStore = activity != null ? activity.getViewModelStore() : null;
        DeliveryOrderViewModelInitializer initializer =
                new DeliveryOrderViewModelInitializer(viewModelStore, viewModelFactory);
        LazyValue<DeliveryFlowViewModel> deliveryFlowViewModel = new LazyValue<>(initializer);
        // The delivery flow view model is resolved here, not when the order is submitted.
        DeliveryOrderSubmittedRef submittedRef = new DeliveryOrderSubmittedRef(deliveryFlowViewModel.getValue());
        DeliveryOrderCloseRef closeRef = new DeliveryOrderCloseRef(bookingFlowHost);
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
            CoreModule module,
            Application app,
            AccountUpdateSource accountUpdateSource,
            LanguageRepository languageRepository,
            ProfileRefreshSource profileRefresher,
            RideStepHost rideStepHost) {
        OnboardingNameNextRef nextRef = new OnboardingNameNextRef(rideStepHost);
        OnboardingNameBackRef backRef = new OnboardingNameBackRef(rideStepHost);
        // nextRef goes before backRef. Both are passed last.
        return new OnboardingNameViewModel(
                app, accountUpdateSource, profileRefresher, languageRepository, nextRef, backRef);
    }

    /**
     * The permissions screen only moves forward, through a single next ref.
     */
    public static PermissionsViewModel providePermissionsViewModel(
            CoreModule module,
            Application app,
            PermissionChecker permissionChecker,
            ProfileRefreshSource profileRefresher,
            RideStepHost rideStepHost) {
        return new PermissionsViewModel(
                app, permissionChecker, profileRefresher, new PermissionsNextRef(rideStepHost));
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
    public static QuestionsViewModel provideQuestionsViewModel(
            CoreModule module,
            Application app,
            QuestionsFlowNavigatorImpl questionsNavigator,
            QuestionsSource questionsSource) {
        QuestionsNextRef nextRef = new QuestionsNextRef(questionsNavigator);
        return new QuestionsViewModel(app, nextRef, questionsSource);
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
            CoreModule module,
            Application app,
            UserAccountSource userAccountSource,
            SettingsSource settingsSource,
            ProfileRefreshSource profileRefresher,
            FavouriteSource favouriteSource,
            AppContextSource appContextSource,
            CommunicationLanguageSource communicationLanguageSource,
            DeleteAccountUseCase deleteAccountUseCase,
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
