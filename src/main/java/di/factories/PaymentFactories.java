package di.factories;

import android.app.Application;

import androidx.activity.i0_2;

import app.booking.navigation.BookingNavigator;
import app.booking.navigation.BookingRouter;
import app.history.HistoryDetailsViewModel;
import app.host.HistoryHost;
import app.payment.PaymentMethodUseCase;
import app.platform.PlatformInfo;
import app.prebooking.ui.PrebookingPaymentPresenter;
import authorization.PaymentAuthorizationUseCase;
import booking.BookingMapper;
import booking.BookingRepository;
import card.CardValidator;
import charge.ChargeGateway;
import configuration.ConfigurationRepository;
import credentials.CredentialsStore;
import mirito.FetchFareUseCaseImpl;
import locale.LocaleProvider;
import passenger.placebooking.PlaceBookingRepository;
import profile.ProfileRefreshSource;
import provider.ProviderModule;
import receipt.ReceiptGenerator;
import retry.RetryPolicy;
import session.SessionStore;

/**
 * Static factories that build objects from the parameters they are given.
 */
public final class PaymentFactories implements mz.d_2 {
    public static HistoryDetailsViewModel createPaymentManager(ProviderModule providerModule, Application application, HistoryHost bookingHost, SessionStore sessionStore, BookingRepository bookingRepository, ProfileRefreshSource profileManager, ProviderModule paymentProvider, BookingMapper bookingDataMapper, i0_2 activityHelper, PlatformInfo periodicTaskScheduler, LocaleProvider configurationProvider, ConfigurationRepository configurationRepository) {
        // Throws NullPointerException when providerModule is null.
        providerModule.getClass();
        c00.j_2.f(configurationRepository, "configurationRepository");

        // The same bookingHost backs both the navigator and the router.
        BookingNavigator navigationManager2 = new BookingNavigator(bookingHost);

        // The arguments follow the constructor's order, not the parameter order. Reordering them
        // could pass same-typed values into the wrong slots.
        return new HistoryDetailsViewModel(application, sessionStore, bookingRepository, profileManager, paymentProvider, bookingDataMapper, activityHelper, periodicTaskScheduler, configurationProvider, configurationRepository, navigationManager2, new BookingRouter(bookingHost));
    }

    public static PrebookingPaymentPresenter createPrebookingPaymentPresenter(ProviderModule providerModule, Application application, i0_2 activityHelper, PlatformInfo resourceProvider, RetryPolicy exponentialBackoffStrategy, CredentialsStore secureStorageManager, PaymentAuthorizationUseCase prebookingPaymentAuthorizationUseCase, ChargeGateway tokeniser, PlaceBookingRepository bookingRepository, FetchFareUseCaseImpl prebookingGetFareUseCase, ProfileRefreshSource profileManager, CardValidator cardValidator, ReceiptGenerator errorLogger, PaymentMethodUseCase paymentsDataManager, ConfigurationRepository configurationRepository) {
        // Throws NullPointerException when providerModule is null.
        providerModule.getClass();
        c00.j_2.f(prebookingPaymentAuthorizationUseCase, "prebookingPaymentAuthorizationUseCase");
        c00.j_2.f(configurationRepository, "configurationRepository");

        // The arguments follow the constructor's order, not the parameter order. Same-typed values
        // must stay in their positions.
        return new PrebookingPaymentPresenter(application, configurationRepository, profileManager, tokeniser, errorLogger, secureStorageManager, prebookingGetFareUseCase, prebookingPaymentAuthorizationUseCase, paymentsDataManager, cardValidator, resourceProvider, activityHelper, exponentialBackoffStrategy, bookingRepository);
    }
}
