package app.paymentauthorization

import android.app.Application
import android.os.Bundle
import abort.DefaultAbortBookingUseCase
import androidx.navigation.NavArgs
import authorization.DefaultAuthorizePaymentUseCase
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import messaging.DefaultBannerMessenger
import payment.DefaultPaymentUseCase
import placedbooking.DefaultPlacedBookingSource

/** The delivery payment authorization page's title and subtitle, as its navigation arguments give them. */
data class DeliveryPaymentAuthorizationArgs(val title: String?, val subtitle: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DeliveryPaymentAuthorizationArgs(bundle.getString("title"), bundle.getString("subtitle"))
    }
}

/** The payment authorization page of a delivery: the booking's page over the delivery's view model. */
abstract class DeliveryViewModelNavFragment<T : PaymentAuthorizationViewModel>(modelClass: Class<T>) : ViewModelNavFragment<T>(modelClass)

/** The payment authorization of a delivery order, confirmed as a booking made now. */
class DeliveryPaymentAuthorizationViewModel(
    application: Application,
    confirmBookingUseCase: ConfirmBookingUseCase,
    confirmUpdateBookingUseCase: ConfirmUpdateBookingUseCase,
    confirmPaymentUseCase: DefaultPaymentUseCase,
    abortBookingUseCase: DefaultAbortBookingUseCase,
    placedBookingSource: DefaultPlacedBookingSource,
    authorizePaymentUseCase: DefaultAuthorizePaymentUseCase,
    bookingConfirmedCallback: (suspend () -> Unit)?,
    successCallback: (suspend () -> Unit)?,
    errorDismissedCallback: (suspend () -> Unit)?,
    preAuthErrorDismissedCallback: (suspend () -> Unit)?,
    messageSender: DefaultBannerMessenger,
) : PaymentAuthorizationViewModel(
    application, confirmBookingUseCase, confirmUpdateBookingUseCase, confirmPaymentUseCase, abortBookingUseCase, placedBookingSource,
    authorizePaymentUseCase, bookingConfirmedCallback, successCallback, errorDismissedCallback, preAuthErrorDismissedCallback, messageSender,
) {
    override suspend fun awaitConfirmation() = Unit
}
