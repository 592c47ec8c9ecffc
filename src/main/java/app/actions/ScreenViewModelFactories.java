package app.actions;

import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;

import accessibility.AccessibilityTextHelper;
import addcard.ManagePaymentMethodsAddCardViewModel;
import addfavourite.ManageFavouritesAddFavouriteAddressViewModel;
import addresses.AddressSelector;
import app.addresssearch.DefaultAddressViewModel;
import addresssearch.PrebookingEditorViewModel;
import appcontext.ContextModule;
import arrival.ArrivalNotifier;
import assigningdriver.AssigningDriverViewModel;
import booking.cancellationreasons.assigningdriver.AssigningDriverCustomCancellationReasonViewModel;
import avatar.AvatarLoader;
import bookingcosts.CouponRouter;
import bookingdate.NotPlacedBookingDateSaverImpl;
import bookingdateui.BookingDateViewModel;
import zennorix.ZennoRixUseCaseImpl;
import bookingnotesui.BookingNotesViewModel;
import bookingpayment.BookingPaymentViewModel;
import bookingpaymentui.BookingPaymentMethodViewModel;
import cache.CacheHolder;
import cache.CacheManager;
import cache.CacheWrapper;
import cachebuild.CacheBuilder;
import cards.CardRepository;
import cards.CardStore;
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteListViewModel;
import commlanguage.CommunicationLanguageSource;
import fenvolia.FenvoLiaViewModel;
import common.BannerMessengerImpl;
import common.ProfileRefreshSource;
import common.ShareLocationSettings;
import configuration.ConfigurationRepository;
import connection.ConnectionInfo;
import core.AppModule;
import core.DispatcherProvider;
import core.SessionManager;
import coupons.BookingCouponUseCaseImpl;
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase;
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase;
import customfields.CustomFieldsViewModel;
import datetime.DateTimeProvider;
import deeplinks.DeepLinkHandler;
import delivery.DeliveryRepository;
import driver.DriverSource;
import app.details.DriverDetailsViewModel;
import app.booking.cancellation.DriverDetailsCustomCancellationReasonViewModel;
import errors.ErrorReporter;
import mirito.FetchFareUseCaseImpl;
import favourites.FavouritesRepository;
import app.favourites.ui.ManageFavouritesViewImpl;
import app.favourites.ui.SettingsViewImpl;
import fleetloading.FleetLoader;
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl;
import flow.StateFlowFactory;
import history.HistoryHost;
import host.ActivityHost;
import injection.FactoryModule;
import invite.InviteViewModel;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageSettings;
import language.LanguageSupportImpl;
import languages.LanguageRepository;
import languagestore.LanguageStore;
import lazyinit.LazyValue;
import app.urls.PrivacyPolicyUrlProvider;
import app.urls.TermsUrlProvider;
import livelocation.ShareLiveLocationArgs;
import localization.PaymentLocalizer;
import location.GeoCoderHelper;
import location.LocationPermissions;
import location.LocationRepository;
import location.LocationStore;
import app.payment.flow.ManagePaymentMethodsNavigator;
import managepaymentsui.ManagePaymentMethodsViewModel;
import mapscreen.NoServiceViewModel;
import navigation.NavigationHandler;
import network.NetworkStatus;
import notifications.NotificationsRepository;
import app.booking.offer.OfferViewModelImpl;
import app.offers.OfferVehicleListViewModel;
import onboardinghost.OnboardingHost;
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel;
import onboardingpayment.PaymentMethodOptions;
import app.onboarding.terms.OnboardingTermsViewModel;
import app.payment.PaymentMethodUseCase;
import paymentpolicy.PaymentPolicy;
import paymentsources.PaymentMethodsSource;
import app.pickup.PickupViewModel;
import placebooking.BookingHost;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import passenger.placebooking.ElnoViaHost;
import policies.ContactsPolicy;
import policies.ServicePolicy;
import prebooking.EditPrebookingFlightInfoViewModel;
import prebooking.EditPrebookingViewModel;
import prebooking.NotificationsViewModel;
import prebookingcancellation.PrebookingCustomCancellationReasonViewModel;
import pricing.PriceRepository;
import pricing.TripPriceCalculator;
import profilesettings.ProfileSettings;
import promo.PromoPolicy;
import promocodes.PromoRepository;
import rating.RatingRepository;
import resources.ResourceProvider;
import reviews.ReviewRepository;
import schedule.ScheduleRepository;
import scheduleui.ScheduleViewModel;
import search.SearchRepository;
import security.SecurityPolicy;
import app.telretor.FetchCurrentSelectedTelreTorUseCaseImpl;
import serviceareas.ServiceAreaLoader;
import session.SessionStore;
import settings.SettingsStore;
import tips.TipSettings;
import tokens.TokenStore;
import tracking.TrackingRepository;
import tripevents.TripEventSource;
import userdata.ContactRepository;
import userdata.PrebookingRepository;
import userprofile.UserProfileHost;
import app.validation2.TrimmedValueValidator;
import app.di.ViewModelProviderFactoryHolder;
import voucherflow.VoucherLoader;
import vouchers.VoucherRepository;
import voucherstore.VoucherStore;
import voucherui.VoucherViewModel;
import app.waitingconfirmation.WaitingConfirmationCustomCancellationReasonViewModel;

public final class ScreenViewModelFactories implements FactoryModule {

    /**
     * Builds the favourites list view model. Its navigation callbacks are adapters that forward to
     * the given SettingsViewImpl.
     */
    public static FavouriteListViewModel createFavouriteListViewModel(
            CoreUtilsKt coreUtilsKt,
            Application application,
            FavouritesRepository favouritesRepository,
            SettingsViewImpl settingsViewImpl,
            ResourceProvider resourceProvider,
            ProfileRefreshSource profileRefreshSource
    ) {
        // Fails fast with a NullPointerException when the module receiver is null.
        coreUtilsKt.getClass();
        return new FavouriteListViewModel(
                application,
                favouritesRepository,
                new GoToCreateFavouriteListRef(settingsViewImpl),
                new GoToEditFavouriteRef(settingsViewImpl),
                new DismissListRef(settingsViewImpl),
                profileRefreshSource,
                resourceProvider
        );
    }

    /**
     * Builds the cancellation-reason view model for the waiting-confirmation step. Ending the ride
     * is routed to the ride tracking host.
     */
    public static WaitingConfirmationCustomCancellationReasonViewModel createWaitingConfirmationCustomCancellationReasonViewModel(
            AppModule c,
            Application application,
            ElnoViaHost elnoViaHost,
            StateFlowFactory stateFlowFactory,
            ProfileRefreshSource profileRefreshSource,
            ErrorReporter errorReporter
    )
    {
        // Null check on the module receiver; the call throws before the view model is created.
        c.getClass();
        return new WaitingConfirmationCustomCancellationReasonViewModel(
                application,
                new EndRideRefTwo(elnoViaHost),
                stateFlowFactory,
                profileRefreshSource,
                errorReporter
        );
    }

    /**
     * The module is used only for its null check; the helper itself takes no dependencies.
     */
    public static AccessibilityTextHelper createAccessibilityTextHelper(AppModule appModule) {
        appModule.getClass();
        return new AccessibilityTextHelper();
    }

    /**
     * Builds the default address view model. All four navigation callbacks go to the same
     * place-booking coordinator.
     */
    public static DefaultAddressViewModel createDefaultAddressViewModel(
            AppModule c,
            Application application,
            ArrivalNotifier arrivalNotifier,
            SearchRepository searchRepository,
            TrackingRepository trackingRepository,
            DateTimeProvider dateTimeProvider,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ProfileRefreshSource profileRefreshSource,
            ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        // Rejects a null configuration repository at once, rather than leaving the view model to
        // fail later when it reads it.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new DefaultAddressViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                trackingRepository,
                dateTimeProvider,
                profileRefreshSource,
                configurationRepository,
                new AddressDismissedRef(placeBookingCoordinatorImpl),
                new DismissAddressAndOfferRef(placeBookingCoordinatorImpl),
                new GoToCreateFavouriteRef(placeBookingCoordinatorImpl),
                new GoToFavouriteActionsRef2(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Returns the process-wide CacheManager, building the shared CacheWrapper on first use and
     * reusing it on every later call.
     */
    public static CacheManager createCacheManager(ContextModule c, ActivityHost act) {
        // Calling getClass() on the module fails with a NullPointerException when the module is
        // null, before any work is done.
        c.getClass();
        // The failure message names "contextProvider", not the parameter name, so a null
        // ActivityHost is reported under that label.
        Intrinsics.checkNotNullParameter(act, "contextProvider");
        Context context = act.getContext();
        CacheWrapper cacheWrapper;
        // The wrapper is created once per process, preferably from the application context.
        synchronized (CacheHolder.class) {
            // Only the first call builds; later calls skip straight to reading the stored
            // instance, even if they pass a different host.
            if (CacheHolder.instance == null) {
                CacheBuilder bld = new CacheBuilder();
                Context applicationContext = context.getApplicationContext();
                CacheBuilder inner_builder = new CacheBuilder(
                        applicationContext != null ? applicationContext : context, 5);
                bld.innerBuilder = inner_builder;
                CacheHolder.instance = new CacheWrapper(inner_builder);
            }
            // The instance is read inside the lock, so this call always sees the wrapper that the
            // first caller stored.
            cacheWrapper = CacheHolder.instance;
        }
        // A new CacheManager is taken from the wrapper's provider on each call. Only the wrapper
        // is shared.
        CacheManager cacheManager = (CacheManager) cacheWrapper.provider.get();
        // Throws if the provider hands back null, so callers never receive a null CacheManager.
        Intrinsics.checkNotNullExpressionValue(cacheManager, "create(...)");
        return cacheManager;
    }

    public static AssigningDriverCustomCancellationReasonViewModel createAssigningDriverCustomCancellationReasonViewModel(
            AppModule c,
            Application application,
            ElnoViaHost elnoViaHost,
            StateFlowFactory stateFlowFactory,
            ProfileRefreshSource profileRefreshSource,
            ErrorReporter errorReporter
    )
    {
        c.getClass();
        return new AssigningDriverCustomCancellationReasonViewModel(
                application,
                new EndRideRef(elnoViaHost),
                stateFlowFactory,
                profileRefreshSource,
                errorReporter
        );
    }

    public static AssigningDriverViewModel createAssigningDriverViewModel(
            AppModule c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            PaymentLocalizer paymentLocalizer,
            ElnoViaHost elnoViaHost,
            ShareLocationSettings shareLocationSettings,
            LocationStore locationStore,
            LocationRepository locationRepository,
            SettingsStore settingsStore,
            SessionStore sessionStore,
            TripPriceCalculator tripPriceCalculator,
            ConfigurationRepository configurationRepository,
            NetworkStatus networkStatus,
            ShareLiveLocationArgs shareLiveLocationArgs
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new AssigningDriverViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                locationRepository,
                sessionStore,
                locationStore,
                settingsStore,
                new GoToAssigningDriverCancellationReasonsRef(elnoViaHost),
                new EndRideAltRef(elnoViaHost),
                new UpdateElnoViaStepRef3(elnoViaHost),
                tripPriceCalculator,
                shareLocationSettings,
                networkStatus,
                configurationRepository,
                new GoToCallRef2(elnoViaHost),
                shareLiveLocationArgs
        );
    }

    /**
     * Builds the no-service view model. Its refresh callback targets the PickupViewModel held by
     * the current activity.
     */
    public static NoServiceViewModel createNoServiceViewModel(
            AppModule c,
            Application application,
            ActivityHost activityHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            TipSettings tipSettings,
            DriverSource driverSource,
            DispatcherProvider dispatcherProvider,
            ShareLocationSettings shareLocationSettings,
            ServiceAreaLoader serviceAreaLoader,
            DeliveryRepository deliveryRepository,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            RatingRepository ratingRepository
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        // getActivity() may return null. In that case a null store is passed on, and resolving the
        // shared view model depends on how the provider handles it.
        ComponentActivity componentActivity = activityHost.getActivity();
        // The shared view model is resolved lazily from the activity's store.
        LazyValue lazyValue = new LazyValue(new TripViewModelProvider(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new NoServiceViewModel(
                application,
                driverSource,
                dispatcherProvider,
                serviceAreaLoader,
                deliveryRepository,
                ratingRepository,
                new RatingDismissedRef(placeBookingCoordinatorImpl),
                new RefreshRef((PickupViewModel) lazyValue.getValue()),
                new StoreRatingPromptRef(placeBookingCoordinatorImpl),
                tipSettings,
                shareLocationSettings
        );
    }

    /**
     * Builds the custom fields view model. Submitting the fields goes to the activity's
     * OfferViewModelImpl, and dismissing goes to the coordinator.
     */
    public static CustomFieldsViewModel createCustomFieldsViewModel(
            LanguageSupportImpl c,
            Application application,
            ProfileSettings profileSettings,
            SessionManager sessionManager,
            BannerMessengerImpl bannerMessenger,
            AvatarLoader avatarLoader,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            ActivityHost activityHost
    ) {
        c.getClass();
        // A null ActivityHost is reported as "contextProvider", the same label the other factories
        // use.
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        ComponentActivity componentActivity = activityHost.getActivity();
        // The offer view model comes from the activity's ViewModelStore, so this screen and the
        // offer screen share one instance for as long as the activity lives.
        LazyValue lazyValue = new LazyValue(new ViewModelFactoryAltRef(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new CustomFieldsViewModel(
                application,
                profileSettings,
                sessionManager,
                bannerMessenger,
                avatarLoader,
                new OnCustomFieldsSubmittedRef((OfferViewModelImpl) lazyValue.getValue()),
                new OnCustomFieldsDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Builds the payment-method picker. Selecting a method goes to the activity's shared
     * BookingPaymentViewModel, and the other actions go to the booking host.
     */
    public static BookingPaymentMethodViewModel createBookingPaymentMethodViewModel(
            AppModule c,
            Application application,
            ProfileRefreshSource profileRefreshSource,
            PrebookingRepository prebookingRepository,
            ContactsPolicy contactsPolicy,
            ConnectionInfo connectionInfo,
            BookingHost bookingHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            ActivityHost activityHost,
            ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        // Both null checks run before the activity is looked up, so a missing dependency fails
        // before any view model is resolved.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        ComponentActivity componentActivity = activityHost.getActivity();
        LazyValue lazyValue = new LazyValue(new BookingPaymentViewModelCreator(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new BookingPaymentMethodViewModel(
                application,
                profileRefreshSource,
                prebookingRepository,
                contactsPolicy,
                connectionInfo,
                new OnPaymentSelectedAdapter((BookingPaymentViewModel) lazyValue.getValue()),
                new PaymentDismissedAdapter(bookingHost),
                new GoToAddCreditCardAdapter(bookingHost),
                new GoToCreditCardActionsAdapter(bookingHost),
                configurationRepository
        );
    }

    /**
     * Builds the cancellation-reason view model for the driver-details step. Unlike the other
     * cancellation factories, it also takes the tracking repository.
     */
    public static DriverDetailsCustomCancellationReasonViewModel createDriverDetailsCustomCancellationReasonViewModel(
            AppModule appModule,
            Application application,
            ElnoViaHost elnoViaHost,
            TrackingRepository trackingRepository,
            StateFlowFactory stateFlowFactory,
            ProfileRefreshSource profileRefreshSource,
            ErrorReporter errorReporter
    )
    {
        appModule.getClass();
        return new DriverDetailsCustomCancellationReasonViewModel(
            application,
            new EndSecondRef(elnoViaHost),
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
            AppModule c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            PaymentLocalizer paymentLocalizer,
            ElnoViaHost elnoViaHost,
            ShareLocationSettings shareLocationSettings,
            TripEventSource tripEventSource,
            LocationStore locationStore,
            PaymentMethodUseCase paymentMethodUseCase,
            ConfigurationRepository configurationRepository,
            ShareLiveLocationArgs shareLiveLocationArgs
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new DriverDetailsViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                paymentMethodUseCase,
                tripEventSource,
                locationStore,
                new DriverDetailsCancellationReasonsNavigator(elnoViaHost),
                new EndDriverRef(elnoViaHost),
                new UpdateElnoViaStepRef(elnoViaHost),
                shareLocationSettings,
                new GoToCallRef(elnoViaHost),
                new GoToSetTipRef(elnoViaHost),
                new GoToShareRef(elnoViaHost),
                new GoToPaymentAuthorizationRef(elnoViaHost),
                shareLiveLocationArgs,
                configurationRepository
        );
    }

    /**
     * Builds the prebooking cancellation-reason view model. Going back is routed through the
     * history host.
     */
    public static PrebookingCustomCancellationReasonViewModel createPrebookingCustomCancellationReasonViewModel(
            CoreUtilsKt c,
            Application application,
            HistoryHost historyHost,
            StateFlowFactory sf,
            ProfileRefreshSource profileRefreshSource,
            ErrorReporter errorReporter
    )
    {
        c.getClass();
        return new PrebookingCustomCancellationReasonViewModel(application, new CancellationReasonsBackRef2(historyHost),
                sf, profileRefreshSource, errorReporter);
    }

    /**
     * Builds the flight-info editor. A confirmed update is passed to the activity's shared
     * EditPrebookingViewModel.
     */
    public static EditPrebookingFlightInfoViewModel createEditPrebookingFlightInfoViewModel(
            CoreUtilsKt c,
            Application application,
            SessionStore sessionStore,
            TrimmedValueValidator trimmedValueValidator,
            LanguageSettings languageSettings,
            SecurityPolicy securityPolicy,
            TokenStore tokenStore,
            BannerMessengerImpl bannerMessenger,
            HistoryHost historyHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            ActivityHost activityHost,
            LanguageSupportImpl languageSupportImpl,
            ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        ComponentActivity componentActivity = activityHost.getActivity();
        // The EditPrebookingViewModel is looked up in the activity store, so it is the same
        // instance that the edit-prebooking screen uses.
        LazyValue lazyValue = new LazyValue(new BookingViewModelFactory(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new EditPrebookingFlightInfoViewModel(
                application,
                configurationRepository,
                bannerMessenger,
                tokenStore,
                securityPolicy,
                trimmedValueValidator,
                languageSupportImpl,
                languageSettings,
                sessionStore,
                new FlightInfoUpdatedHandler((EditPrebookingViewModel) lazyValue.getValue()),
                new CaltaRixDismissedHandler(historyHost),
                new GoToTimePickerAdapter(historyHost)
        );
    }

    /**
     * Builds the notifications view model. The activity component is passed through unchanged, and
     * the history actions go to the history host.
     */
    public static NotificationsViewModel createNotificationsViewModel(
            CoreUtilsKt coreUtilsKt,
            Application application,
            HistoryHost hh,
            androidx.activity.i0_2 activityComponent,
            SessionStore sessionStore,
            SettingsStore settingsStore,
            NotificationsRepository notificationsRepository,
            FetchFareUseCaseImpl fetchFareUseCaseImpl,
            DateTimeProvider dateTimeProvider,
            ProfileRefreshSource profileRefreshSource,
            ConfigurationRepository configurationRepository
    ) {
        coreUtilsKt.getClass();
        // Only the configuration repository is null-checked explicitly; the other arguments are
        // passed on unchecked.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new NotificationsViewModel(
                application,
                activityComponent,
                sessionStore,
                settingsStore,
                dateTimeProvider,
                new HistoryEditPrebookingRef(hh),
                new AddToCalendarRef2(hh),
                new GarsaDexBackRef(hh),
                notificationsRepository,
                fetchFareUseCaseImpl,
                profileRefreshSource,
                configurationRepository
        );
    }

    /**
     * Builds the pickup-address editor for a prebooking. The chosen address is written to the
     * given EditPrebookingViewModel.
     */
    public static PrebookingEditorViewModel createPrebookingEditorViewModel(
            CoreUtilsKt coreUtilsKt,
            Application application,
            ArrivalNotifier arrivalNotifier,
            SearchRepository searchRepository,
            AddressSelector addressSelector,
            ProfileRefreshSource profileRefreshSource,
            EditPrebookingViewModel editPrebookingViewModel,
            HistoryHost hh
    ) {
        coreUtilsKt.getClass();
        // The edit-prebooking view model is required here, because the pickup-set handler wraps it
        // directly.
        Intrinsics.checkNotNullParameter(editPrebookingViewModel, "editPrebookingViewModel");
        return new PrebookingEditorViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                new PickupAddressDismissedAdapter(hh),
                new CreateFavouriteRef(hh),
                new FavouriteActionsRef(hh),
                profileRefreshSource,
                addressSelector,
                new PickupAddressSetHandler(editPrebookingViewModel)
        );
    }

    /**
     * Builds the add-favourite-address view model. Dismiss and confirm both go to the favourites
     * view.
     */
    public static ManageFavouritesAddFavouriteAddressViewModel createManageFavouritesAddFavouriteAddressViewModel(
            CoreUtilsKt coreUtilsKt,
            Application application,
            NavigationHandler navigationHandler,
            ArrivalNotifier arrivalNotifier,
            SearchRepository searchRepository,
            ManageFavouritesViewImpl manageFavouritesViewImpl,
            ProfileRefreshSource profileRefreshSource
    ) {
        coreUtilsKt.getClass();
        return new ManageFavouritesAddFavouriteAddressViewModel(
                application,
                navigationHandler,
                arrivalNotifier,
                searchRepository,
                new DismissRef3(manageFavouritesViewImpl),
                profileRefreshSource,
                new GoToConfirmFavouriteRef2(manageFavouritesViewImpl)
        );
    }

    /**
     * Builds the add-card view model. Only dismissal is routed to the payment-methods navigator.
     */
    public static ManagePaymentMethodsAddCardViewModel createManagePaymentMethodsAddCardViewModel(
            CoreUtilsKt coreUtilsKt,
            Application application,
            PaymentMethodsSource paymentMethodsSource,
            ProfileRefreshSource profileRefreshSource,
            ManagePaymentMethodsNavigator managePaymentMethodsNavigator
    ) {
        coreUtilsKt.getClass();
        return new ManagePaymentMethodsAddCardViewModel(
                application,
                profileRefreshSource,
                paymentMethodsSource,
                new OnAddCardDismissRef(managePaymentMethodsNavigator)
        );
    }

    /**
     * Builds the booking notes view model. Submitted notes go to the activity's shared
     * OfferViewModelImpl.
     */
    public static BookingNotesViewModel createBookingNotesViewModel(
            LanguageSupportImpl c,
            Application application,
            ZennoRixUseCaseImpl zennoRixUseCaseImpl,
            DeepLinkHandler deepLinkHandler,
            SessionManager sessionManager,
            BannerMessengerImpl bannerMessenger,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            ActivityHost activityHost
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        ComponentActivity componentActivity = activityHost.getActivity();
        // The offer view model comes from the activity store, so notes go to the same offer
        // instance that the other booking sheets use.
        LazyValue lazyValue = new LazyValue(new OfferViewModelFactory(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new BookingNotesViewModel(
                application,
                zennoRixUseCaseImpl,
                deepLinkHandler,
                sessionManager,
                bannerMessenger,
                new OnNotesSubmittedRef((OfferViewModelImpl) lazyValue.getValue()),
                new NotesDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Builds the booking date view model. Picking a date goes to the shared OfferViewModelImpl,
     * and the pickers and dismissal go to the coordinator.
     */
    public static BookingDateViewModel createBookingDateViewModel(
            AppModule appModule,
            Application application,
            LocationRepository locationRepository,
            SessionStore sessionStore,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            TokenStore tokenStore,
            ReviewRepository reviewRepository,
            NotPlacedBookingDateSaverImpl notPlacedBookingDateSaver,
            BannerMessengerImpl bannerMessengerImpl,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            ActivityHost activityHost
    ) {
        appModule.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        ComponentActivity componentActivity = activityHost.getActivity();
        LazyValue lazyValue = new LazyValue(new ViewModelFactoryRef(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new BookingDateViewModel(
                application,
                locationRepository,
                sessionStore,
                new GoToDatePickerRef(placeBookingCoordinatorImpl),
                new GoToTimePickerRef(placeBookingCoordinatorImpl),
                tokenStore,
                reviewRepository,
                notPlacedBookingDateSaver,
                bannerMessengerImpl,
                new OnDateSelectedRef((OfferViewModelImpl) lazyValue.getValue()),
                new OnDateDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Builds the vehicle list for an offer. Selecting a vehicle goes to the shared
     * OfferViewModelImpl.
     */
    public static OfferVehicleListViewModel createOfferVehicleListViewModel(
            AppModule c,
            Application application,
            BannerMessengerImpl bannerMessenger,
            FetchCurrentSelectedTelreTorUseCaseImpl fetchCurrentSelectedTelreTorUseCaseImpl,
            FetchCurrentFleetsUseCaseImpl fetchCurrentFleetsUseCaseImpl,
            FleetLoader fleetLoader,
            PriceRepository priceRepository,
            BookingCouponUseCaseImpl bookingCouponUseCaseImpl,
            TokenStore tokenStore,
            PromoPolicy promoPolicy,
            SettingsStore settingsStore,
            GeoCoderHelper geoCoderHelper,
            LocationPermissions locationPermissions,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            ActivityHost activityHost,
            ConfigurationRepository configurationRepository
    )
    {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        ComponentActivity componentActivity = activityHost.getActivity();
        // The store is null when the host has no activity, which is also what the other lazy
        // lookups in this class do.
        LazyValue lazyValue = new LazyValue(new OfferViewModelFactory2(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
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
                new OfferSelectedRef2((OfferViewModelImpl) lazyValue.getValue()),
                new OfferListDismissedRef(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Builds the onboarding payment-method step. Continue, skip and back each go to the onboarding
     * host.
     */
    public static OnboardingPaymentMethodViewModel createOnboardingPaymentMethodViewModel(
            CoreUtilsKt c,
            Application application,
            PromoRepository promoRepository,
            ProfileRefreshSource profileRefreshSource,
            ServicePolicy servicePolicy,
            PaymentPolicy paymentPolicy,
            ConfigurationRepository configurationRepository,
            PaymentMethodOptions paymentMethodOptions,
            ContactRepository contactRepository,
            OnboardingHost onboardingHost
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new OnboardingPaymentMethodViewModel(
                application,
                contactRepository,
                promoRepository,
                servicePolicy,
                paymentPolicy,
                profileRefreshSource,
                configurationRepository,
                paymentMethodOptions,
                new PaymentMethodContinueRef(onboardingHost),
                new PaymentMethodSkipRef(onboardingHost),
                new PaymentMethodBackRef(onboardingHost)
        );
    }

    /**
     * Builds the onboarding terms step. Coupon handling is routed through the coupon router, not
     * the onboarding host.
     */
    public static OnboardingTermsViewModel createOnboardingTermsViewModel(
            CoreUtilsKt c,
            Application application,
            PromoRepository promoRepository,
            ProfileRefreshSource profileRefreshSource,
            TermsUrlProvider termsUrlProvider,
            PrivacyPolicyUrlProvider privacyPolicyUrlProvider,
            CouponRouter couponRouter,
            OnboardingHost onboardingHost
    ) {
        c.getClass();
        return new OnboardingTermsViewModel(
                application,
                promoRepository,
                profileRefreshSource,
                termsUrlProvider,
                privacyPolicyUrlProvider,
                new TermsAcceptedRef(onboardingHost),
                new CouponRouterRef(couponRouter),
                new TermsBackRef(onboardingHost)
        );
    }

    /**
     * Builds the schedule view model. Confirmation dismissal and custom cancellation reasons go to
     * the coordinator.
     */
    public static ScheduleViewModel createScheduleViewModel(
            AppModule appModule,
            Application application,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ScheduleRepository scheduleRepository,
            ProfileRefreshSource profileRefreshSource,
            ErrorReporter errorReporter
    ) {
        appModule.getClass();
        return new ScheduleViewModel(
                application,
                new BookingConfirmationDismissedAdapter(placeBookingCoordinatorImpl),
                new CustomCancellationReasonNavigator(placeBookingCoordinatorImpl),
                scheduleRepository,
                profileRefreshSource,
                errorReporter
        );
    }

    /**
     * Builds the invite view model. All call actions go to the ride tracking host.
     */
    public static InviteViewModel createInviteViewModel(
            AppModule appModule,
            Application application,
            TrackingRepository trackingRepository,
            ShareLocationSettings shareLocationSettings,
            ElnoViaHost elnoViaHost
    ) {
        appModule.getClass();
        return new InviteViewModel(
                application,
                trackingRepository,
                shareLocationSettings,
                new CallSupportRef(elnoViaHost),
                new CallDriverRef(elnoViaHost),
                new OnCallDismissedRef(elnoViaHost)
        );
    }

    /**
     * Builds the voucher view model. The tip actions are routed through the voucher loader.
     */
    public static VoucherViewModel createVoucherViewModel(
            CoreUtilsKt c,
            Application application,
            VoucherRepository voucherRepository,
            VoucherStore voucherStore,
            CardRepository cardRepository,
            CardStore cardStore,
            LocationPermissions locationPermissions,
            GeoCoderHelper geoCoderHelper,
            ProfileRefreshSource profileRefreshSource,
            VoucherLoader voucherLoader,
            ConfigurationRepository configurationRepository
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new VoucherViewModel(
                application,
                voucherRepository,
                voucherStore,
                locationPermissions,
                geoCoderHelper,
                cardRepository,
                cardStore,
                configurationRepository,
                profileRefreshSource,
                new GoToCustomTipAdapter(voucherLoader),
                new DismissDefaultTipAdapter(voucherLoader)
        );
    }

    /**
     * Builds the communication-language view model. Going back returns to the user profile host.
     */
    public static FenvoLiaViewModel createFenvoLiaViewModel(
            CoreUtilsKt c,
            Application application,
            ProfileRefreshSource profileRefreshSource,
            CommunicationLanguageSource communicationLanguageSource,
            LanguageStore languageStore,
            LanguageRepository languageRepository,
            UserProfileHost userProfileHost
    ) {
        c.getClass();
        return new FenvoLiaViewModel(
                application,
                profileRefreshSource,
                communicationLanguageSource,
                languageStore,
                languageRepository,
                new GoBackToUserProfileHandler(userProfileHost)
        );
    }

    /**
     * Builds the manage-payment-methods view model. Add card, dismiss and card actions share one
     * navigator.
     */
    public static ManagePaymentMethodsViewModel createManagePaymentMethodsViewModel(
            CoreUtilsKt c,
            Application application,
            ManagePaymentMethodsNavigator managePaymentMethodsNavigator,
            ContactRepository contactRepository,
            ServicePolicy servicePolicy,
            ConnectionInfo connectionInfo,
            ProfileRefreshSource profileRefreshSource,
            ConfigurationRepository configurationRepository
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new ManagePaymentMethodsViewModel(
            application,
            profileRefreshSource,
            contactRepository,
            servicePolicy,
            connectionInfo,
            new GoToAddCardRef(managePaymentMethodsNavigator),
            new PaymentMethodsDismissRef(managePaymentMethodsNavigator),
            new GoToCreditCardActionsRef(managePaymentMethodsNavigator),
            configurationRepository
        );
    }
}
