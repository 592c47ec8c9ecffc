/*
 * Static factory methods that build view models, factories and services for booking-related
 * screens. Each method takes its dependencies as parameters and returns a new instance, and the
 * class stores no state. Navigation and callback objects are created here by wrapping one shared
 * host, view or coordinator, so several callbacks of one result act on the same object. The Kotlin
 * function types are filled with raw casts of these wrapper objects.
 */
package app.booking.navigation;

import android.app.Application;

import account.UserAccountRepositoryImpl;
import app.actions.AddCardDismissRef;
import app.actions.BackFromEditFavouriteRef;
import app.actions.DismissRef2;
import app.actions.GoBackToUserProfileRefFour;
import app.actions.GoBackToUserProfileRefThree;
import app.actions.GoToEditFavouriteAddressRef;
import app.actions.OnBackFromConfirmFavouriteRef;
import payments.AddCardFlowViewModelKey;
import app.payments.ClientSecretRepository;
import messaging.BannerMessenger;
import app.onboarding.paymentmethod.ConfigurationRepository;
import createfavourite.CreateFavouriteUseCaseImpl;
import app.deliveryorder.DeliveryOrderViewModel;
import delivery.DeliveryRepository;
import app.email.ui.EmailViewModel;
import app.profile.GetProfileUseCase;
import email.EmailUpdaterImpl;
import favourites.FavouritesRepository;
import app.favourites.editfavourite.EditFavouriteViewModel;
import app.favourites.navigation.AddFavouriteConfirmFavouriteViewModelFactory;
import app.favourites.ui.AddFavouriteViewImpl;
import app.favourites.ui.ManageFavouritesViewImpl;
import routing.DeliveryRouter;
import location.LocationProvider;
import app.payment.flow.AddCardNavigator;
import activityhost.ActivityHost;
import paymentmethod.PaymentMethodSource;
import app.receiptservice.ReceiptService;
import profile.UserProfileHost;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.validation2.TrimmedValueValidator;
import passenger.placebooking.PlaceBookingCoordinatorImpl;

public final class RepositoryProvidersModule {

    /**
     * Returns an EmailViewModel. Both go-back refs wrap the same userProfileHost, so either
     * path returns to the one profile host.
     */
    public static EmailViewModel provideSettingsService(Application app, GetProfileUseCase emailInputSource, EmailUpdaterImpl emailUpdaterImpl, UserProfileHost userProfileHost) {
        return new EmailViewModel(app, emailInputSource, emailUpdaterImpl,
            new GoBackToUserProfileRefThree(userProfileHost), new GoBackToUserProfileRefFour(userProfileHost));
    }

    /**
     * Builds an EditFavouriteViewModel; manageFavouritesView reaches it only through the two refs.
     * The raw Function1 and Function0 casts are unchecked and fail only at run time if a ref lacks
     * that interface.
     */
    public static EditFavouriteViewModel provideNotificationService(Application app, ManageFavouritesViewImpl manageFavouritesView, FavouritesRepository editFavouriteSource, TrimmedValueValidator trimmedValueValidator) {
        // The navigation refs share one manageFavouritesView: editing the address, and going back.
        return new EditFavouriteViewModel(app, editFavouriteSource, trimmedValueValidator,
            (Function1) new GoToEditFavouriteAddressRef(manageFavouritesView), (Function0) new BackFromEditFavouriteRef(manageFavouritesView));
    }

    /**
     * Back and dismiss both wrap the one addFavouriteView; profileRefreshSource and the validator
     * follow the two callbacks in the factory's argument list.
     */
    public static AddFavouriteConfirmFavouriteViewModelFactory provideProfileService(Application app, CreateFavouriteUseCaseImpl createFavouriteUseCase, AddFavouriteViewImpl addFavouriteView, BannerMessenger profileRefreshSource, TrimmedValueValidator trimmedValueValidator) {
        return new AddFavouriteConfirmFavouriteViewModelFactory(app, createFavouriteUseCase,
            (Function0) new OnBackFromConfirmFavouriteRef(addFavouriteView), (Function0) new DismissRef2(addFavouriteView),
            profileRefreshSource, trimmedValueValidator);
    }

    public static AddCardFlowViewModelKey provideAuthService(Application app, ClientSecretRepository authTokenSource, AddCardNavigator addCardNavigator) {
        // Only the navigator is wrapped; the app and the client secret repository are passed on
        // unchanged.
        return new AddCardFlowViewModelKey(app, authTokenSource, new AddCardDismissRef(addCardNavigator));
    }

    public static ReceiptService provideReceiptService(Application app, PlaceBookingCoordinatorImpl fareStore, UserAccountRepositoryImpl accountSource, BannerMessenger profileRefreshSource) {
        // ReceiptService sees the booking coordinator only through a new ReceiptFareAdapter, never
        // as PlaceBookingCoordinatorImpl itself.
        return new ReceiptService(app, new ReceiptFareAdapter(fareStore), accountSource, profileRefreshSource);
    }

    public static DeliveryOrderViewModel provideHistoryService(Application app, DeliveryRepository historySource, ActivityHost rideSource, DeliveryRouter historyCache, PaymentMethodSource paymentSource, DeliveryRepository dispatchSource, ConfigurationRepository configurationRepository, DeliveryRepository timerSource, BannerMessenger profileRefreshSource, PlaceBookingCoordinatorImpl bookingState, LocationProvider locationChecker) {
        // Returns a DeliveryOrderViewModel. Its close and submitted callbacks both wrap one
        // bookingState; the positional order matters here.
        return new DeliveryOrderViewModel(app, historySource, rideSource, historyCache, locationChecker,
            new DeliveryCallbackOne(bookingState), profileRefreshSource, dispatchSource, paymentSource, timerSource,
            configurationRepository, new DeliveryCallbackTwo(bookingState));
    }
}
