package app.booking.navigation;

import android.app.Application;

import app.account.AccountStore;
import app.accountdata.AccountSource;
import app.actions.DismissRef;
import app.actions.GoToConfirmFavouriteRef;
import app.actions.OnBackFromEditFavouriteAddressRef;
import app.actions.OnBackFromEditFavouriteAddressSecondRef;
import app.address.AddressRepository;
import app.analytics.AnalyticsTracker;
import app.bookingdata.BookingRepository;
import app.card.CardSource;
import app.common.BannerMessengerImpl;
import app.common.ProfileRefreshSource;
import app.configuration.ConfigurationRepository;
import app.delivery.DeliveryRepository;
import app.dispatch.DispatchSource;
import app.dispatchservice.DispatchService;
import app.fare.FareService;
import app.farequote.FareQuoteSource;
import app.favourites.navigation.AddFavouriteAddressViewModelFactory;
import app.favourites.ui.AddFavouriteViewImpl;
import app.favourites.ui.ManageFavouritesViewImpl;
import app.locale.LocaleSource;
import app.location.LocationProvider;
import app.location.LocationStore;
import app.locationsettings.LocationSettings;
import app.navigation.NavigationHandler;
import app.payments.PaymentSource;
import app.pickup.PickupViewModel;
import app.pickupdata.PickupRepository;
import app.receipt.ReceiptSource;
import app.ride.RideSource;
import app.session.SessionProvider;
import app.timer.TimerSource;
import app.util.CoreUtilsKt;
import passenger.placebooking.BookingState;
import passenger.placebooking.FareStore;
import passenger.placebooking.PlaceBookingCoordinatorImpl;

/**
 * Static factory methods that each build one object and wrap the booking, fare or view
 * collaborators in small adapter objects before handing them over.
 */
public final class ServiceProvidersModule implements mz.d_2 {

    /**
     * Returns an AccountStore that reads booking state only through a BookingStateAdapter, not the
     * BookingState itself.
     */
    public static AccountStore provideAccountStore(ModuleHolder holder, Application app, BookingState bookingState, AccountSource accountSource, ProfileRefreshSource profileRefreshSource) {
        return new AccountStore(app, new BookingStateAdapter(bookingState), accountSource, profileRefreshSource);
    }

    public static FareService provideFareService(ModuleHolder holder, Application app, FareQuoteSource fareQuoteSource, RideSource rideSource, ProfileRefreshSource profileRefreshSource, DispatchSource dispatchSource, PaymentSource paymentSource, ReceiptSource receiptSource, AnalyticsTracker analyticsTracker, TimerSource timerSource, LocaleSource localeSource, FareStore fareStore, ConfigurationRepository configurationRepository) {
        // FareService takes its arguments by position, so this order must match its constructor.
        // Six separate adapters all wrap the same fareStore, which means every one of them reads
        // and writes one shared store.
        return new FareService(app, fareQuoteSource, rideSource, profileRefreshSource, paymentSource, localeSource,
            new FareAdapterOne(fareStore), dispatchSource, receiptSource, new FareAdapterThree(fareStore),
            analyticsTracker, timerSource, configurationRepository, new FareAdapterFour(fareStore), new FareAdapterFive(fareStore),
            new FareAdapterSix(fareStore), new FareAdapterTwo(fareStore));
    }

    /**
     * Returns a DispatchService. The two back-navigation refs both wrap the same
     * manageFavouritesView, so both back actions route to one screen instance.
     */
    public static DispatchService provideDispatchService(CoreUtilsKt coreUtils, Application app, NavigationHandler navigationHandler, LocationStore locationStore, CardSource cardSource, ManageFavouritesViewImpl manageFavouritesView, ProfileRefreshSource profileRefreshSource) {
        return new DispatchService(app, navigationHandler, locationStore, cardSource,
            new OnBackFromEditFavouriteAddressRef(manageFavouritesView), profileRefreshSource,
            new OnBackFromEditFavouriteAddressSecondRef(manageFavouritesView));
    }

    /**
     * Returns an AddFavouriteAddressViewModelFactory whose dismiss and confirm-favourite actions
     * both go to the same addFavouriteView.
     */
    public static AddFavouriteAddressViewModelFactory provideBookingService(CoreUtilsKt coreUtils, Application app, NavigationHandler navigationHandler, LocationStore locationStore, CardSource cardSource, AddFavouriteViewImpl addFavouriteView, ProfileRefreshSource profileRefreshSource) {
        return new AddFavouriteAddressViewModelFactory(app, navigationHandler, locationStore, cardSource,
            new DismissRef(addFavouriteView), profileRefreshSource, new GoToConfirmFavouriteRef(addFavouriteView));
    }

    /**
     * Returns a PickupViewModel. Every user action passed here wraps the one coordinator, so all
     * pickup screen events go to a single PlaceBookingCoordinatorImpl.
     */
    public static PickupViewModel provideRideService(ModuleHolder holder, Application app, BookingRepository bookingRepository, LocationProvider locationProvider, PlaceBookingCoordinatorImpl coordinator, PickupRepository pickupRepo, AddressRepository addressRepo, DeliveryRepository deliveryRepo, BannerMessengerImpl bannerMessenger, LocationSettings locationSettings, SessionProvider sessionProvider) {
        // Arguments are positional. Several have the same type, so swapping two actions would
        // still compile but would wire the wrong callback.
        return new PickupViewModel(app, bookingRepository, pickupRepo, addressRepo, deliveryRepo, locationProvider,
            locationSettings, new OnBackAction(coordinator), new GoToCreateFavouriteFunction(coordinator),
            new OnFavouriteClickAction(coordinator), new OnFavouriteRemoveAction(coordinator),
            new OnAddressSelectedAction(coordinator), new OnCommentChangedAction(coordinator),
            new OnSearchChangedAction(coordinator), new OnConfirmAction(coordinator), new OnRetryAction(coordinator),
            new OnDismissAction(coordinator), new OnLocationDisabledCallback(coordinator), bannerMessenger, sessionProvider);
    }
}
