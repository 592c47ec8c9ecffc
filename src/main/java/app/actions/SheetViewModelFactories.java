package app.actions;

import android.app.Application;

import androidx.activity.ComponentActivity;

import accessibility.AccessibilityTextHelper;
import addresses.AddressSelection;
import addresses.AddressStore;
import app.booking.address.SaveAddressToBooking;
import app.addresssearch.AddressViewModel;
import app.addresssearch.DeliveryDestinationSearchViewModel;
import app.addresssearch.PrebookingDestinationViewModel;
import addresssearch.PrebookingPreviewViewModel;
import arrival.ArrivalNotifier;
import authorization.PaymentAuthorizationRepository;
import authorization.PaymentAuthorizationStore;
import bookingcosts.BookingCalculator;
import bottomsheet.MainBottomSheetPreferences;
import app.validation.FourDigitCodeValidator;
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.MainBottomSheetViewModel;
import common.ProfileRefreshSource;
import common.ShareLocationSettings;
import configuration.ConfigurationRepository;
import core.AppModule;
import core.DispatcherProvider;
import credentials.CredentialsStore;
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase;
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase;
import datetime.DateTimeProvider;
import delivery.DeliveryRepository;
import deliveryaddress.DeliveryAddressRepository;
import deliverystate.DeliveryStateStore;
import driver.DriverSource;
import driversearch.ServiceViewModel;
import host.ActivityHost;
import injection.FactoryModule;
import insurance.InsuranceViewModel;
import kotlin.jvm.internal.Intrinsics;
import lazyinit.LazyValue;
import localization.PaymentLocalizer;
import location.GeoCoderHelper;
import location.LocationPermissions;
import location.LocationRepository;
import location.LocationStore;
import mapscreen.OnboardingViewModel;
import network.NetworkStatus;
import app.domain.pairing.FetchPairingInfoUseCaseImpl;
import pairinginfo.PairingInfoViewModel;
import pairingremote.PairingRemoteSource;
import app.pairing.PairPayViewModel;
import app.paymentauthorization.DeliveryPaymentAuthorizationViewModel;
import app.pickup.PickupViewModel;
import placebooking.BookingHost;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import placebooking.ReturnBookingHost;
import passenger.placebooking.ElnoViaHost;
import posttrip.PostTripPolicy;
import app.tipping.PostTripTipViewModel;
import prebookingconfirmation.EditPrebookingConfirmationViewModel;
import preferences.PreferencesRepository;
import profiledata.ProfileDataSource;
import rating.RatingRepository;
import reviews.ReviewRepository;
import app.route.data.RoutePathRepositoryImpl;
import safety.SafetyPolicy;
import search.SearchRepository;
import serviceareas.ServiceAreaLoader;
import tiploading.TipLoader;
import tips.TipSettings;
import tracking.TrackingRepository;
import app.di.ViewModelProviderFactoryHolder;

public final class SheetViewModelFactories implements FactoryModule {

    /**
     * Builds the delivery payment-authorization view model. The confirm, dismiss and error
     * outcomes each get their own adapter over the booking host.
     */
    public static DeliveryPaymentAuthorizationViewModel createDeliveryPaymentAuthorizationViewModel(
            AppModule c,
            Application application,
            PaymentAuthorizationStore paymentAuthorizationStore,
            PaymentAuthorizationRepository paymentAuthorizationRepository,
            DeliveryAddressRepository deliveryAddressRepository,
            RoutePathRepositoryImpl routePathRepositoryImpl,
            DeliveryStateStore deliveryStateStore,
            TrackingRepository trackingRepository,
            BookingHost bookingHost,
            ProfileRefreshSource profileRefreshSource
    ) {
        // Calling getClass() on the module throws a NullPointerException when it is null, before
        // the view model is built.
        c.getClass();
        return new DeliveryPaymentAuthorizationViewModel(
            application,
            paymentAuthorizationStore,
            paymentAuthorizationRepository,
            deliveryAddressRepository,
            routePathRepositoryImpl,
            deliveryStateStore,
            trackingRepository,
            new DeliveryConfirmedAdapter(bookingHost),
            new PaymentAuthorizationDismissedAdapter(bookingHost),
            new PaymentAuthorizationDismissedSecondAdapter(bookingHost),
            new PaymentAuthorizationErrorAdapter(bookingHost),
            profileRefreshSource
        );
    }

    /**
     * Builds the service view model. The date, time, end and rescheduling actions go to the ride
     * tracking host.
     */
    public static ServiceViewModel createServiceViewModel(
            AppModule c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            PaymentLocalizer paymentLocalizer,
            ElnoViaHost elnoViaHost,
            ShareLocationSettings shareLocationSettings,
            LocationStore locationStore,
            DateTimeProvider dateTimeProvider,
            ReviewRepository reviewRepository,
            ConfigurationRepository configurationRepository
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new ServiceViewModel(
                application,
                dateTimeProvider,
                reviewRepository,
                new GoToDatePickerRef2(elnoViaHost),
                new GoToTimePickerAltRef(elnoViaHost),
                shareLocationSettings,
                new EndThirdRef(elnoViaHost),
                new DriverNotFoundSuspendLambda(null),
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                locationStore,
                new ConfirmReschedulingRef(elnoViaHost),
                configurationRepository
        );
    }

    /**
     * Builds the pair-and-pay view model. Finalization, ending and dismissal go to the
     * return-booking host.
     */
    public static PairPayViewModel createPairPayViewModel(
            AppModule c,
            Application application,
            FourDigitCodeValidator fourDigitCodeValidator,
            CredentialsStore credentialsStore,
            SafetyPolicy safetyPolicy,
            ProfileRefreshSource profileRefreshSource,
            ReturnBookingHost hostActivity
    ) {
        c.getClass();
        return new PairPayViewModel(
            application,
            fourDigitCodeValidator,
            credentialsStore,
            safetyPolicy,
            profileRefreshSource,
            new GoToFinalizationRef(hostActivity),
            new EndRef22(hostActivity),
            new PairingInfoDismissedRef2(hostActivity)
        );
    }

    /**
     * Builds the pairing info view model. Code validation, ending and dismissal go to the
     * return-booking host.
     */
    public static PairingInfoViewModel createPairingInfoViewModel(
            AppModule c,
            Application application,
            FetchPairingInfoUseCaseImpl fetchPairingInfoUseCaseImpl,
            PairingRemoteSource pairingRemoteSource,
            ProfileRefreshSource profileRefreshSource,
            ReturnBookingHost hostActivity
    ) {
        c.getClass();
        return new PairingInfoViewModel(
            application,
            fetchPairingInfoUseCaseImpl,
            pairingRemoteSource,
            profileRefreshSource,
            new CodeValidationNavigator(hostActivity),
            new EndPairingRef(hostActivity),
            new PairingInfoDismissedRef(hostActivity)
        );
    }

    /**
     * Builds the insurance view model, whose only action is confirming the booking through the
     * coordinator.
     */
    public static InsuranceViewModel createInsuranceViewModel(
            AppModule c,
            Application application,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl
    ) {
        c.getClass();
        return new InsuranceViewModel(
                application,
                new OnBookingConfirmedRef(placeBookingCoordinatorImpl)
        );
    }

    /**
     * Builds the main bottom sheet. It holds the activity's shared PickupViewModel directly, not
     * through a callback adapter.
     */
    public static MainBottomSheetViewModel createMainBottomSheetViewModel(
            AppModule appModule,
            Application application,
            ActivityHost activityHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            AddressViewModel addressViewModel,
            ProfileRefreshSource profileRefreshSource,
            MainBottomSheetPreferences preferences,
            ConfigurationRepository configurationRepository,
            GeoCoderHelper geoCoderHelper,
            LocationPermissions locationPermissions
    ) {
        appModule.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        ComponentActivity componentActivity = activityHost.getActivity();
        // The shared view model is resolved lazily from the activity's store.
        LazyValue lazyValue = new LazyValue(new ElnoViaViewModelFactory(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        return new MainBottomSheetViewModel(
                application,
                (PickupViewModel) lazyValue.getValue(),
                addressViewModel,
                profileRefreshSource,
                preferences,
                configurationRepository,
                geoCoderHelper,
                locationPermissions
        );
    }

    /**
     * Builds the onboarding view model. Rating dismissal, refresh and store prompts go to the ride
     * tracking host.
     */
    public static OnboardingViewModel createOnboardingViewModel(
            AppModule appModule,
            Application application,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            DriverSource driverSource,
            DispatcherProvider dispatcherProvider,
            ShareLocationSettings shareLocationSettings,
            ServiceAreaLoader serviceAreaLoader,
            DeliveryRepository deliveryRepository,
            ElnoViaHost elnoViaHost,
            RatingRepository ratingRepository
    ) {
        appModule.getClass();
        return new OnboardingViewModel(
                application,
                driverSource,
                dispatcherProvider,
                serviceAreaLoader,
                deliveryRepository,
                ratingRepository,
                new RideRatingDismissedRef(elnoViaHost),
                new RideRefreshRef(elnoViaHost),
                new RideStoreRatingPromptRef(elnoViaHost),
                fetchAndUpdateCurrentBookingSyncUseCase,
                shareLocationSettings
        );
    }

    /**
     * Builds the delivery destination search. Dismissal and favourite actions go to the booking
     * host.
     */
    public static DeliveryDestinationSearchViewModel createDeliveryDestinationSearchViewModel(
            AppModule c,
            Application application,
            ArrivalNotifier arrivalNotifier,
            SearchRepository searchRepository,
            AddressStore addressStore,
            ProfileRefreshSource profileRefreshSource,
            BookingHost bookingHost
    ) {
        c.getClass();
        return new DeliveryDestinationSearchViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                new DeliveryAddressDismissedAdapter(bookingHost),
                new GoToCreateFavouriteDeliveryAdapter(bookingHost),
                new GoToFavouriteActionsDeliveryAdapter(bookingHost),
                profileRefreshSource,
                addressStore
        );
    }

    /**
     * Builds the prebooking destination search. The chosen destination is written to the given
     * confirmation view model.
     */
    public static PrebookingDestinationViewModel createPrebookingDestinationViewModel(
            AppModule c,
            Application application,
            ArrivalNotifier arrivalNotifier,
            SearchRepository searchRepository,
            AddressSelection addressSelection,
            ProfileRefreshSource profileRefreshSource,
            EditPrebookingConfirmationViewModel editPrebookingConfirmationViewModel,
            BookingHost bookingHost
    ) {
        c.getClass();
        // Required because the destination-set callback wraps this view model directly.
        Intrinsics.checkNotNullParameter(editPrebookingConfirmationViewModel, "editPrebookingConfirmationViewModel");
        return new PrebookingDestinationViewModel(
            application,
            arrivalNotifier,
            searchRepository,
            new DeliveryAddressDismissedRef(bookingHost),
            new GoToCreateFavouriteSecondRef(bookingHost),
            new GoToFavouriteActionsSecondRef(bookingHost),
            profileRefreshSource,
            addressSelection,
            new OnDestinationAddressSetRef(editPrebookingConfirmationViewModel)
        );
    }

    /**
     * Builds the via-address search for a prebooking. The via point is set on the activity's
     * shared EditPrebookingConfirmationViewModel.
     */
    public static PrebookingPreviewViewModel createPrebookingPreviewViewModel(
            AppModule c,
            Application application,
            ArrivalNotifier arrivalNotifier,
            SearchRepository searchRepository,
            SaveAddressToBooking saveAddressToBooking,
            ProfileRefreshSource profileRefreshSource,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ActivityHost activityHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        ComponentActivity componentActivity = activityHost.getActivity();
        // The confirmation view model is looked up in the activity store, so the via point reaches
        // the same instance the confirmation screen shows.
        LazyValue lazyValue = new LazyValue(new EditPrebookingConfirmationViewModelFactory(
            componentActivity != null ? componentActivity.getViewModelStore() : null,
            viewModelProviderFactoryHolder
        ));
        return new PrebookingPreviewViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                new OnViaAddressDismissedRef(placeBookingCoordinatorImpl),
                new GoToCreateFavouriteRef3(placeBookingCoordinatorImpl),
                new GoToFavouriteActionsRef4(placeBookingCoordinatorImpl),
                profileRefreshSource,
                saveAddressToBooking,
                new OnViaSetRef2((EditPrebookingConfirmationViewModel) lazyValue.getValue())
        );
    }

    /**
     * Builds the post-trip tip view model. Two coroutine callbacks are made with a null argument,
     * and only rating navigation goes to the ride tracking host.
     */
    public static PostTripTipViewModel createPostTripTipViewModel(
            AppModule c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            PaymentLocalizer paymentLocalizer,
            ElnoViaHost elnoViaHost,
            ShareLocationSettings shareLocationSettings,
            LocationPermissions locationPermissions,
            GeoCoderHelper geoCoderHelper,
            LocationRepository locationRepository,
            TipLoader tipLoader,
            ProfileDataSource profileDataSource,
            BookingCalculator bookingCalculator,
            NetworkStatus networkStatus,
            TipSettings tipSettings,
            PreferencesRepository preferencesRepository,
            PostTripPolicy postTripPolicy,
            ConfigurationRepository configurationRepository,
            AccessibilityTextHelper accessibilityTextHelper
    ) {
        c.getClass();
        // The preferences and configuration repositories are checked before construction; a null
        // for either throws here.
        Intrinsics.checkNotNullParameter(preferencesRepository, "preferencesRepository");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        return new PostTripTipViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                shareLocationSettings,
                new TipPostTripStringCoroutine(null),
                new GoToRideRatingRefTwo(elnoViaHost),
                new TipPostTripCoroutine(null),
                locationPermissions,
                geoCoderHelper,
                locationRepository,
                tipLoader,
                profileDataSource,
                bookingCalculator,
                networkStatus,
                tipSettings,
                preferencesRepository,
                postTripPolicy,
                configurationRepository,
                accessibilityTextHelper
        );
    }
}
