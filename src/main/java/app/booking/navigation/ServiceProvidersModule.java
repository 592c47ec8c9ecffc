package app.booking.navigation;

import android.app.Application;

import account.UserAccountRepositoryImpl;
import activityhost.ActivityHost;
import address.AddressRepository;
import address.EditFavouriteAddressViewModel;
import addresssearch.AddressSearchUseCase;
import app.account.AccountStore;
import app.actions.DismissRef;
import app.actions.GoToConfirmFavouriteRef;
import app.actions.OnBackFromEditFavouriteAddressRef;
import app.actions.OnBackFromEditFavouriteAddressSecondRef;
import app.fare.FareService;
import app.favourites.navigation.AddFavouriteAddressViewModelFactory;
import app.favourites.ui.AddFavouriteViewImpl;
import app.favourites.ui.ManageFavouritesViewImpl;
import app.onboarding.paymentmethod.AnalyticsTracker;
import app.onboarding.paymentmethod.ConfigurationRepository;
import app.pickup.PickupViewModel;
import app.receiptservice.ReceiptService;
import booking.Booking;
import com.belronex.core.domain.model.address.DomainAddress;
import delivery.DeliveryRepository;
import delivery.DeliveryStatus;
import fares.FareRepository;
import favourites.FavouritesRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import languagesupport.LanguageSupportImpl;
import location.LocationSettings;
import messaging.BannerMessenger;
import navigation.NavigationHandler;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import paymentmethod.PaymentMethodSource;
import resources.ResourceProvider;
import session.SessionProvider;
import usecase.CachedUseCase;
import usecase.UseCase;

/**
 * Static factory methods that build account, fare, favourite-address and pickup objects. Each
 * wraps the shared PlaceBookingCoordinatorImpl or a favourites view in small adapter or action
 * objects before passing them to a constructor. The account store, fare service and pickup view
 * model reach the coordinator only through these wrappers. One method builds a callback inline, so
 * a picked address is reported and the screen then goes back. No state is kept; every call creates
 * new wrappers and a new result.
 */
public final class ServiceProvidersModule {

    /**
     * The account store gets the coordinator wrapped in a BookingStateAdapter, not the coordinator
     * itself.
     */
    public static AccountStore provideAccountStore(Application app, PlaceBookingCoordinatorImpl bookingState, UserAccountRepositoryImpl accountSource, BannerMessenger profileRefreshSource) {
        return new AccountStore(app, new BookingStateAdapter(bookingState), accountSource, profileRefreshSource);
    }

    /**
     * Six adapters, all wrapping one fareStore, fill separate constructor slots. dispatchSource
     * and timerSource share a type, so swapping them would still compile.
     */
    public static FareService provideFareService(Application app, FareRepository fareQuoteSource, ActivityHost rideSource, BannerMessenger profileRefreshSource, DeliveryRepository dispatchSource, PaymentMethodSource paymentSource, ReceiptService receiptSource, AnalyticsTracker analyticsTracker, DeliveryRepository timerSource, LanguageSupportImpl localeSource, PlaceBookingCoordinatorImpl fareStore, ConfigurationRepository configurationRepository) {
        // Arguments follow the FareService constructor, not the parameter list: localeSource comes
        // sixth, and the adapters go in One, Three, Four, Five, Six, Two order.
        return new FareService(app, fareQuoteSource, rideSource, profileRefreshSource, paymentSource, localeSource,
            new FareAdapterOne(fareStore), dispatchSource, receiptSource, new FareAdapterThree(fareStore),
            analyticsTracker, timerSource, configurationRepository, new FareAdapterFour(fareStore), new FareAdapterFive(fareStore),
            new FareAdapterSix(fareStore), new FareAdapterTwo(fareStore));
    }

    /**
     * Returns an EditFavouriteAddressViewModel. The two back-navigation refs both wrap the same
     * manageFavouritesView, so both back actions route to one screen instance.
     */
    public static EditFavouriteAddressViewModel provideDispatchService(Application app, NavigationHandler navigationHandler, AddressSearchUseCase locationStore, ResourceProvider cardSource, ManageFavouritesViewImpl manageFavouritesView, BannerMessenger profileRefreshSource, Function1<DomainAddress, Unit> addressPicked) {
        // The address picked goes to addressPicked, then the page goes back.
        OnBackFromEditFavouriteAddressSecondRef back = new OnBackFromEditFavouriteAddressSecondRef(manageFavouritesView);
        // The first ref fills the plain back slot; the Second ref built above runs only after an
        // address is picked.
        return new EditFavouriteAddressViewModel(app, navigationHandler, locationStore, cardSource,
            (Function0) new OnBackFromEditFavouriteAddressRef(manageFavouritesView), profileRefreshSource,
            (type, address) -> {
                // The lambda's first argument is ignored; only the address is forwarded.
                addressPicked.invoke(address);
                // Back runs after the listener call, so addressPicked already has the address when
                // the screen is left; if addressPicked throws, back is skipped.
                back.invoke();
                // Returning Unit.INSTANCE meets the Kotlin Function2 return type.
                return Unit.INSTANCE;
            });
    }

    public static AddFavouriteAddressViewModelFactory provideBookingService(Application app, NavigationHandler navigationHandler, AddressSearchUseCase locationStore, ResourceProvider cardSource, AddFavouriteViewImpl addFavouriteView, BannerMessenger profileRefreshSource) {
        // Dismiss and go-to-confirm both wrap one addFavouriteView. The raw Function2 cast means a
        // mismatch shows only at run time.
        return new AddFavouriteAddressViewModelFactory(app, navigationHandler, locationStore, cardSource,
            new DismissRef(addFavouriteView), profileRefreshSource, (Function2) new GoToConfirmFavouriteRef(addFavouriteView));
    }

    public static PickupViewModel provideRideService(Application app, CachedUseCase<Booking> bookingRepository, FavouritesRepository locationProvider, PlaceBookingCoordinatorImpl coordinator, UseCase<Boolean> pickupRepo, AddressRepository addressRepo, UseCase<DeliveryStatus> deliveryRepo, BannerMessenger bannerMessenger, LocationSettings locationSettings, SessionProvider sessionProvider) {
        // The coordinator is never passed directly: thirteen action objects each wrap it, and a
        // new AnalyticsTracker is built on every call. Repositories go in constructor order,
        // starting with addressRepo, not in parameter order.
        return new PickupViewModel(app, addressRepo, deliveryRepo, pickupRepo, bookingRepository, locationProvider,
            locationSettings, new OnLocationDisabledCallback(coordinator), new GoToCreateFavouriteFunction(coordinator),
            new OnFavouriteClickAction(coordinator), new OnAddressSelectedAction(coordinator), new OnDismissAction(coordinator),
            new OnBackAction(coordinator), new OnConfirmAction(coordinator), new OnSearchChangedAction(coordinator),
            new OnFavouriteRemoveAction(coordinator), new OnRetryAction(coordinator), new OnCommentChangedAction(coordinator),
            bannerMessenger, sessionProvider, new OnRateBookingAction(coordinator), new OnPartnerDeliveryAction(coordinator),
            new AnalyticsTracker());
    }
}
