/*
 * Static factories that assemble history and prebooking payment objects from dependencies supplied
 * by the caller. One wraps its HistoryHost in a new BookingRouter and passes it, with the other
 * arguments, to a HistoryDetailsViewModel. The other hands its arguments, in a different order, to
 * a PrebookingPaymentPresenter. Neither factory keeps any state between calls.
 */
package di.factories;

import android.app.Application;

import context.ContextProvider;

import app.booking.navigation.BookingRouter;
import app.history.HistoryDetailsViewModel;
import history.HistoryHost;
import app.payment.PaymentMethodUseCase;
import app.platform.PlatformInfo;
import app.prebooking.ui.PrebookingPaymentPresenter;
import app.onboarding.paymentmethod.ConfigurationRepository;
import session.SessionManager;
import formatting.LocationStatusProvider;
import formatting.PriceFormatter;
import history.HistoryApi;
import messaging.BannerMessenger;
import networking.ApiHolder;

public final class PaymentFactories {
    /**
     * The two LocationStatusProvider parameters share a type, so only their position tells them
     * apart: bookingRepository goes in before profileManager, and a call site that swaps them
     * still compiles.
     */
    public static HistoryDetailsViewModel createPaymentManager(Application application, HistoryHost bookingHost, ApiHolder<HistoryApi> sessionStore, LocationStatusProvider bookingRepository, LocationStatusProvider profileManager, PriceFormatter paymentProvider) {
        // The bookingHost backs the router that opens a ride's fees.

        return new HistoryDetailsViewModel(application, sessionStore, bookingRepository, profileManager, paymentProvider, new BookingRouter(bookingHost));
    }

    public static PrebookingPaymentPresenter createPrebookingPaymentPresenter(Application application, ContextProvider activityHelper, PlatformInfo resourceProvider, SessionManager secureStorageManager, BannerMessenger profileManager, PaymentMethodUseCase paymentsDataManager, ConfigurationRepository configurationRepository) {
        // Only configurationRepository is checked explicitly, and a null one throws before the
        // presenter is built; the constructor takes the arguments in a different order from this
        // method's list, so keep both aligned when one is added.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");

        return new PrebookingPaymentPresenter(application, configurationRepository, profileManager, secureStorageManager, paymentsDataManager, resourceProvider, activityHelper);
    }
}
