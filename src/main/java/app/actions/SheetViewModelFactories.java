/*
 * Builds view models for sheets and flows around a booking: each static factory dereferences its
 * AppModule argument, so a null module throws, and checks a few arguments for null. It then calls
 * a view model constructor with the dependencies it received plus adapters that forward callbacks
 * to a host such as PlaceBookingCoordinatorImpl, ElnoViaHost or ReturnBookingHost. Two factories
 * fetch a shared view model from the activity's ViewModelStore through a Lazy resolved at once,
 * and pass a null store when the host has no activity. The class keeps no state, so its factories
 * can be called in any order.
 */
package app.actions;

import android.app.Application;

import androidx.activity.ComponentActivity;

import abort.DefaultAbortBookingUseCase;
import activityhost.ActivityHost;
import app.onboarding.paymentmethod.AnalyticsTracker;
import app.booking.address.AddressSaverSource;
import app.booking.address.SaveAddress;
import app.booking4.BookingViewModel;
import app.addresssearch.AddressViewModel;
import app.addresssearch.DeliveryDestinationSearchViewModel;
import app.addresssearch.SearchPrebookingConfirmationDestinationAddressViewModel;
import addresssearch.PrebookingPreviewViewModel;
import app.core.CoreDependency;
import app.mappers.DefaultResultMapper;
import app.pickup.ActiveCoupons;
import app.prebooking.ui.FlightInfoViewModel;
import app.session.SessionDependency;
import app.tipping.BookingFlowRepository;
import app.tipping.BookingTipUseCase;
import app.tipping.CurrencyFormatter;
import app.tipping.DecimalFormatter;
import app.tipping.EventDispatcher;
import app.tipping.IntegerFormatter;
import app.tipping.AnalyticsLogger;
import app.tipping.PaymentUseCase;
import app.tipping.PreferencesRepository;
import app.tipping.PrimaryTitleDependency;
import app.tipping.SecondaryTitleDependency;
import app.tipping.TertiaryTitleDependency;
import app.tipping.TipRepository;
import app.ui.components.AccessibilityTextHelper;
import app.validation.FourDigitCodeValidator;
import authorization.DefaultAuthorizePaymentUseCase;
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel;
import confirmation.ConfirmBookingUseCase;
import app.onboarding.paymentmethod.ConfigurationRepository;
import core.AppModule;
import session.SessionManager;
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase;
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase;
import injection.FactoryModule;
import insurance.InsuranceViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import lf.BookingLocal;
import messaging.BannerMessenger;
import messaging.BannerMessengerImpl;
import app.domain.pairing.FetchPairingInfoUseCaseImpl;
import pairinginfo.PairingInfoViewModel;
import app.domain.pairing.PairingRepository;
import app.pairing.PairPayViewModel;
import app.paymentauthorization.DeliveryPaymentAuthorizationViewModel;
import app.pickup.PickupViewModel;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import placebooking.ReturnBookingHost;
import passenger.placebooking.ElnoViaHost;
import payment.DefaultPaymentUseCase;
import placedbooking.DefaultPlacedBookingSource;
import app.tipping.PostTripTipViewModel;
import rating.RatingRepository;
import rating.RideTrackingRatingViewModel;
import repository.BookingRepository;
import rp.DriverNotFoundViewModel;
import safety.SafetyPolicy;
import settings.ShareLocationSettings;
import app.di.ViewModelProviderFactoryHolder;

/**
 * The module parameter of each factory is an AppModule, not this class, and it is used only for
 * the getClass null check.
 */
public final class SheetViewModelFactories implements FactoryModule {

    public static DeliveryPaymentAuthorizationViewModel createDeliveryPaymentAuthorizationViewModel(
            AppModule c,
            Application application,
            ConfirmBookingUseCase paymentAuthorizationStore,
            ConfirmBookingUseCase paymentAuthorizationRepository,
            DefaultPaymentUseCase deliveryAddressRepository,
            DefaultAbortBookingUseCase routePathRepositoryImpl,
            DefaultPlacedBookingSource deliveryStateStore,
            DefaultAuthorizePaymentUseCase trackingRepository,
            PlaceBookingCoordinatorImpl bookingHost,
            BannerMessengerImpl profileRefreshSource
    ) {
        // getClass is called only so that a null module throws NullPointerException before the
        // view model is built.
        c.getClass();
        // paymentAuthorizationStore and paymentAuthorizationRepository share the type
        // ConfirmBookingUseCase, so position alone binds them. The four adapters all wrap
        // bookingHost and are cast to raw Function1, which drops generic checks, so a change to an
        // adapter's parameter or return types would not be caught here.
        return new DeliveryPaymentAuthorizationViewModel(
            application,
            paymentAuthorizationStore,
            paymentAuthorizationRepository,
            deliveryAddressRepository,
            routePathRepositoryImpl,
            deliveryStateStore,
            trackingRepository,
            (Function1) new DeliveryConfirmedAdapter(bookingHost),
            (Function1) new PaymentAuthorizationDismissedAdapter(bookingHost),
            (Function1) new PaymentAuthorizationDismissedSecondAdapter(bookingHost),
            (Function1) new PaymentAuthorizationErrorAdapter(bookingHost),
            profileRefreshSource
        );
    }

    /**
     * Builds the driver-not-found view model. The step update, rescheduling and end actions go to the
     * ride tracking host.
     */
    public static DriverNotFoundViewModel createServiceViewModel(
            AppModule c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            ElnoViaHost elnoViaHost,
            BookingLocal locationStore,
            BookingRepository reviewRepository
    ) {
        c.getClass();
        // This uses the same UpdateElnoViaStepRef3 adapter type as the screen factories, here over
        // an ElnoViaHost. The other two callbacks are raw Function1 casts over that host, and
        // locationStore precedes reviewRepository as in the parameter list.
        return new DriverNotFoundViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                locationStore,
                reviewRepository,
                new UpdateElnoViaStepRef3(elnoViaHost),
                (Function1) new ConfirmReschedulingRef(elnoViaHost),
                (Function1) new EndThirdRef(elnoViaHost)
        );
    }

    public static PairPayViewModel createPairPayViewModel(
            AppModule c,
            Application application,
            FourDigitCodeValidator fourDigitCodeValidator,
            SessionManager credentialsStore,
            SafetyPolicy safetyPolicy,
            BannerMessenger profileRefreshSource,
            ReturnBookingHost hostActivity
    ) {
        c.getClass();
        // All three callbacks wrap the ReturnBookingHost passed as hostActivity, while the code
        // validator and session manager go to the view model directly.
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

    public static PairingInfoViewModel createPairingInfoViewModel(
            AppModule c,
            Application application,
            FetchPairingInfoUseCaseImpl fetchPairingInfoUseCaseImpl,
            PairingRepository pairingRemoteSource,
            BannerMessenger profileRefreshSource,
            ReturnBookingHost hostActivity
    ) {
        c.getClass();
        // As in the pair-pay factory, every callback wraps hostActivity, so both pairing view
        // models navigate through one ReturnBookingHost.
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

    public static InsuranceViewModel createInsuranceViewModel(
            AppModule c,
            Application application,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl
    ) {
        c.getClass();
        // Apart from the application, the view model's only dependency is an adapter over the
        // coordinator.
        return new InsuranceViewModel(
                application,
                new OnBookingConfirmedRef(placeBookingCoordinatorImpl)
        );
    }

    public static PickupAddressViewModel createMainBottomSheetViewModel(
            AppModule appModule,
            Application application,
            ActivityHost activityHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder,
            AddressViewModel addressViewModel,
            BookingViewModel profileRefreshSource,
            ActiveCoupons preferences,
            DestinationViewModelProvider geoCoderHelper
    ) {
        appModule.getClass();
        // activityHost must be non-null, and a null fails naming contextProvider, but its activity
        // may be null, in which case a null store goes to the factory. The PickupViewModel cast
        // below is checked only at run time and throws ClassCastException on another type.
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        ComponentActivity componentActivity = (ComponentActivity) activityHost.getActivity();
        // The shared view model is resolved lazily from the activity's store.
        Lazy lazyValue = LazyKt.lazy(new ElnoViaViewModelFactory(
                componentActivity != null ? componentActivity.getViewModelStore() : null,
                viewModelProviderFactoryHolder
        ));
        // getValue runs while the arguments are built, so the pickup view model is fetched now
        // rather than on first use; geoCoderHelper, a DestinationViewModelProvider, is passed
        // straight through.
        return new PickupAddressViewModel(
                application,
                (PickupViewModel) lazyValue.getValue(),
                addressViewModel,
                profileRefreshSource,
                preferences,
                geoCoderHelper
        );
    }

    public static RideTrackingRatingViewModel createOnboardingViewModel(
            AppModule appModule,
            Application application,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            ElnoViaHost elnoViaHost,
            RatingRepository ratingRepository
    ) {
        appModule.getClass();
        // The three callbacks wrap the ElnoViaHost. The sync booking fetcher goes last in the
        // constructor, after them, though it comes earlier in this method's parameters.
        return new RideTrackingRatingViewModel(
                application,
                ratingRepository,
                new RideRatingDismissedRef(elnoViaHost),
                new RideRefreshRef(elnoViaHost),
                new RideStoreRatingPromptRef(elnoViaHost),
                fetchAndUpdateCurrentBookingSyncUseCase
        );
    }

    public static DeliveryDestinationSearchViewModel createDeliveryDestinationSearchViewModel(
            AppModule c,
            Application application,
            CoreDependency arrivalNotifier,
            SessionDependency searchRepository,
            AddressSaverSource addressStore,
            profilerefresh.ProfileRefreshSource profileRefreshSource,
            PlaceBookingCoordinatorImpl bookingHost
    ) {
        c.getClass();
        // Three adapters wrap bookingHost, and profileRefreshSource and addressStore follow them
        // in the reverse of their parameter order.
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

    public static SearchPrebookingConfirmationDestinationAddressViewModel createPrebookingDestinationViewModel(
            AppModule c,
            Application application,
            CoreDependency arrivalNotifier,
            SessionDependency searchRepository,
            DefaultResultMapper addressSelection,
            BannerMessengerImpl profileRefreshSource,
            FlightInfoViewModel editPrebookingConfirmationViewModel,
            PlaceBookingCoordinatorImpl bookingHost
    ) {
        c.getClass();
        // A null confirmation view model fails here, by name, before any adapter is built. It is
        // later wrapped by OnDestinationAddressSetRef, while the other three callbacks wrap
        // bookingHost.
        Intrinsics.checkNotNullParameter(editPrebookingConfirmationViewModel, "editPrebookingConfirmationViewModel");
        return new SearchPrebookingConfirmationDestinationAddressViewModel(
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

    public static PrebookingPreviewViewModel createPrebookingPreviewViewModel(
            AppModule c,
            Application application,
            CoreDependency arrivalNotifier,
            SessionDependency searchRepository,
            SaveAddress saveAddressToBooking,
            BannerMessengerImpl profileRefreshSource,
            PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl,
            ActivityHost activityHost,
            ViewModelProviderFactoryHolder viewModelProviderFactoryHolder
    ) {
        c.getClass();
        Intrinsics.checkNotNullParameter(activityHost, "contextProvider");
        ComponentActivity componentActivity = (ComponentActivity) activityHost.getActivity();
        // As in the main bottom sheet factory, a missing activity gives a null store. The lazy
        // resolves at the constructor call below and its value is cast to FlightInfoViewModel, so
        // OnViaSetRef2 is bound to the instance the activity's store returns.
        Lazy lazyValue = LazyKt.lazy(new EditPrebookingConfirmationViewModelFactory(
            componentActivity != null ? componentActivity.getViewModelStore() : null,
            viewModelProviderFactoryHolder
        ));
        // OnViaAddressDismissedRef is cast to raw Function0, and it and the two favourite adapters
        // all wrap the same coordinator.
        return new PrebookingPreviewViewModel(
                application,
                arrivalNotifier,
                searchRepository,
                (Function0) new OnViaAddressDismissedRef(placeBookingCoordinatorImpl),
                new GoToCreateFavouriteRef3(placeBookingCoordinatorImpl),
                new GoToFavouriteActionsRef4(placeBookingCoordinatorImpl),
                profileRefreshSource,
                saveAddressToBooking,
                new OnViaSetRef2((FlightInfoViewModel) lazyValue.getValue())
        );
    }

    /**
     * Builds the post-trip tip view model.
     */
    public static PostTripTipViewModel createPostTripTipViewModel(
            AppModule c,
            Application application,
            FetchAndUpdateCurrentBookingAsyncUseCase fetchAndUpdateCurrentBookingAsyncUseCase,
            FetchAndUpdateCurrentBookingSyncUseCase fetchAndUpdateCurrentBookingSyncUseCase,
            BookingFlowRepository paymentLocalizer,
            ShareLocationSettings shareLocationSettings,
            CurrencyFormatter locationPermissions,
            IntegerFormatter geoCoderHelper,
            DecimalFormatter locationRepository,
            TipRepository tipLoader,
            PaymentUseCase profileDataSource,
            AnalyticsTracker bookingCalculator,
            EventDispatcher networkStatus,
            BookingTipUseCase tipSettings,
            PreferencesRepository preferencesRepository,
            AnalyticsLogger postTripPolicy,
            ConfigurationRepository configurationRepository,
            AccessibilityTextHelper accessibilityTextHelper
    ) {
        c.getClass();
        // Only these two arguments are checked for null; the rest reach the constructor unchecked.
        Intrinsics.checkNotNullParameter(preferencesRepository, "preferencesRepository");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        // The three title dependencies are constructed fresh on every call rather than passed in,
        // so each view model gets its own. The other arguments keep their declared order, with the
        // three formatters after them.
        return new PostTripTipViewModel(
                application,
                fetchAndUpdateCurrentBookingAsyncUseCase,
                fetchAndUpdateCurrentBookingSyncUseCase,
                paymentLocalizer,
                shareLocationSettings,
                new PrimaryTitleDependency(),
                new SecondaryTitleDependency(),
                new TertiaryTitleDependency(),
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
