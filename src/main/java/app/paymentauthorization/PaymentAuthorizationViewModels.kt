package app.paymentauthorization

import abort.DefaultAbortBookingUseCase
import androidx.activity.ComponentActivity
import app.actions.OnBackFromPaymentAuthorizationRef
import app.actions.OnPaymentAuthorizationDismissedRef
import app.actions.GoToPaymentAuthorizationConfirmedRef
import authorization.DefaultAuthorizePaymentUseCase
import authorization.PaymentAuthorizationApi
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import datasource.CurrentBookingInMemoryDataSource
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import messaging.DefaultBannerMessenger
import payment.DefaultPaymentUseCase
import placedbooking.DefaultPlacedBookingSource
import java.util.Locale

/**
 * Builds the booking's payment authorization view model in the shape its constructor gives, over
 * the backend and the booking coordinator of the booking screen: a confirmed booking goes on as
 * one booked from the offer, a confirmed update to the payment authorization's confirmation, and
 * the dismissed errors back.
 */
object PaymentAuthorizationViewModels {

    fun create(app: PassengerAppApplication, activity: ComponentActivity): BookingPaymentAuthorizationViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val booking = CurrentBookingInMemoryDataSource()
        val api = app.backend.api<PaymentAuthorizationApi>()
        return BookingPaymentAuthorizationViewModel(
            app, ConfirmBookingUseCase(api, booking), ConfirmUpdateBookingUseCase(api, booking),
            DefaultPaymentUseCase(app.paymentMethodRemoteSource, booking) { Locale.getDefault().language },
            DefaultAbortBookingUseCase(api), DefaultPlacedBookingSource(booking), DefaultAuthorizePaymentUseCase(app.backend.api(), booking),
            coordinator::onBookingConfirmed, { GoToPaymentAuthorizationConfirmedRef(coordinator)() },
            { suspendCoroutineUninterceptedOrReturn<Any?> { OnPaymentAuthorizationDismissedRef(coordinator)(it) } },
            { OnBackFromPaymentAuthorizationRef(coordinator)() }, DefaultBannerMessenger(),
        )
    }
}
