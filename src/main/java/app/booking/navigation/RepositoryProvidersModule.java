package app.booking.navigation;

import android.app.Application;

import app.accountdata.AccountSource;
import app.actions.AddCardDismissRef;
import app.actions.BackFromEditFavouriteAltRef;
import app.actions.BackFromEditFavouriteRef;
import app.actions.DismissAltRef;
import app.actions.DismissRef2;
import app.actions.GoBackToUserProfileRefFour;
import app.actions.GoBackToUserProfileRefThree;
import app.actions.GoToEditFavouriteAddressRef;
import app.actions.OnBackFromConfirmFavouriteRef;
import app.addcard.AddCardFlowViewModelKey;
import app.addressedit.EditAddressSource;
import app.analytics.AnalyticsTracker;
import app.auth.AuthTokenSource;
import app.common.ProfileRefreshSource;
import app.configuration.ConfigurationRepository;
import createfavourite.CreateFavouriteUseCaseImpl;
import app.deliveryorder.DeliveryOrderViewModel;
import app.dispatch.DispatchSource;
import app.email.ui.EmailUpdateViewModel;
import app.emailinput.EmailInputSource;
import email.EmailUpdaterImpl;
import app.favouriteedit.EditFavouriteSource;
import app.favourites.editfavourite.EditFavouriteViewModelFactory;
import app.favourites.navigation.AddFavouriteConfirmFavouriteViewModelFactory;
import app.favourites.ui.AddFavouriteViewImpl;
import app.favourites.ui.ManageFavouritesViewImpl;
import app.favouritesource.FavouriteSource;
import app.historycache.HistoryCache;
import app.historydata.HistorySource;
import app.locale.LocaleSource;
import app.locationsettings.LocationChecker;
import app.payment.flow.AddCardNavigator;
import app.payments.PaymentSource;
import app.profileupdate.ProfileUpdateSource;
import app.receipt.ReceiptSource;
import app.receiptcache.ReceiptCache;
import app.receiptservice.ReceiptService;
import app.ride.RideSource;
import app.timer.TimerSource;
import app.trip.TripSource;
import app.userprofile.UserProfileHost;
import app.util.CoreUtilsKt;
import app.validation2.TrimmedValueValidator;
import passenger.placebooking.BookingState;
import passenger.placebooking.FareStore;

/**
 * Static factory methods that wire view models and services, wrapping view or host objects in
 * action refs so the callers never hold the view directly.
 */
public final class RepositoryProvidersModule implements mz.d_2 {

    /**
     * Returns an EmailUpdateViewModel. Both go-back refs wrap the same userProfileHost, so either
     * path returns to the one profile host.
     */
    public static EmailUpdateViewModel provideSettingsService(CoreUtilsKt coreUtils, Application app, TrimmedValueValidator trimmedValueValidator, EmailInputSource emailInputSource, EmailUpdaterImpl emailUpdaterImpl, FavouriteSource favouriteSource, ProfileRefreshSource profileRefreshSource, ProfileUpdateSource profileUpdateSource, UserProfileHost userProfileHost) {
        return new EmailUpdateViewModel(app, trimmedValueValidator, emailInputSource, emailUpdaterImpl,
            favouriteSource, profileRefreshSource, profileUpdateSource, new GoBackToUserProfileRefThree(userProfileHost), new GoBackToUserProfileRefFour(userProfileHost));
    }

    public static EditFavouriteViewModelFactory provideNotificationService(CoreUtilsKt coreUtils, Application app, ManageFavouritesViewImpl manageFavouritesView, EditAddressSource editAddressSource, EditFavouriteSource editFavouriteSource, TrimmedValueValidator trimmedValueValidator, ProfileRefreshSource profileRefreshSource) {
        // Four navigation refs share one manageFavouritesView. Their order is positional and they
        // are all passed before the data sources, so reordering them would silently swap the
        // actions.
        return new EditFavouriteViewModelFactory(app, new BackFromEditFavouriteRef(manageFavouritesView),
            new BackFromEditFavouriteAltRef(manageFavouritesView), new DismissAltRef(manageFavouritesView),
            new GoToEditFavouriteAddressRef(manageFavouritesView), editAddressSource, editFavouriteSource,
            trimmedValueValidator, profileRefreshSource);
    }

    /**
     * Returns an AddFavouriteConfirmFavouriteViewModelFactory whose back and dismiss actions both
     * target the same addFavouriteView.
     */
    public static AddFavouriteConfirmFavouriteViewModelFactory provideProfileService(CoreUtilsKt coreUtils, Application app, CreateFavouriteUseCaseImpl createFavouriteUseCase, AddFavouriteViewImpl addFavouriteView, ProfileRefreshSource profileRefreshSource, TrimmedValueValidator trimmedValueValidator) {
        return new AddFavouriteConfirmFavouriteViewModelFactory(app, createFavouriteUseCase,
            new OnBackFromConfirmFavouriteRef(addFavouriteView), new DismissRef2(addFavouriteView),
            profileRefreshSource, trimmedValueValidator);
    }

    public static AddCardFlowViewModelKey provideAuthService(CoreUtilsKt coreUtils, Application app, AuthTokenSource authTokenSource, ProfileRefreshSource profileRefreshSource, AddCardNavigator addCardNavigator) {
        // The argument order here differs from this method's parameter order, because
        // profileRefreshSource comes before authTokenSource. Keep it matching the
        // AddCardFlowViewModelKey constructor.
        return new AddCardFlowViewModelKey(app, profileRefreshSource, authTokenSource, new AddCardDismissRef(addCardNavigator));
    }

    public static ReceiptService provideReceiptService(ModuleHolder holder, Application app, FareStore fareStore, AccountSource accountSource, ProfileRefreshSource profileRefreshSource) {
        // ReceiptService sees fares only through a ReceiptFareAdapter over the shared fareStore.
        return new ReceiptService(app, new ReceiptFareAdapter(fareStore), accountSource, profileRefreshSource);
    }

    public static DeliveryOrderViewModel provideHistoryService(ModuleHolder holder, Application app, HistorySource historySource, RideSource rideSource, HistoryCache historyCache, PaymentSource paymentSource, DispatchSource dispatchSource, ConfigurationRepository configurationRepository, ReceiptSource receiptSource, ReceiptCache receiptCache, AnalyticsTracker analyticsTracker, TimerSource timerSource, TripSource tripSource, ProfileRefreshSource profileRefreshSource, LocaleSource localeSource, BookingState bookingState, LocationChecker locationChecker) {
        // Returns a DeliveryOrderViewModel. The seven callbacks all wrap one bookingState. Note
        // that DeliveryCallbackSeven is passed before DeliveryCallbackSix, so the positional order
        // matters here.
        return new DeliveryOrderViewModel(app, historySource, rideSource, historyCache, paymentSource, dispatchSource,
            receiptSource, receiptCache, analyticsTracker, timerSource, tripSource, configurationRepository,
            profileRefreshSource, localeSource, locationChecker, new DeliveryCallbackOne(bookingState),
            new DeliveryCallbackTwo(bookingState), new DeliveryCallbackThree(bookingState), new DeliveryCallbackFour(bookingState),
            new DeliveryCallbackFive(bookingState), new DeliveryCallbackSeven(bookingState), new DeliveryCallbackSix(bookingState));
    }
}
