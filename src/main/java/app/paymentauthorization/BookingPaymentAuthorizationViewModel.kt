package app.paymentauthorization

import android.app.Application
import abort.DefaultAbortBookingUseCase
import authorization.DefaultAuthorizePaymentUseCase
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import messaging.DefaultBannerMessenger
import payment.DefaultPaymentUseCase
import placedbooking.DefaultPlacedBookingSource

/**
 * The payment authorization of a booking made from the offer: once the booking is confirmed the
 * coordinator, which the confirmed callback reaches, reads it and opens its next step.
 */
class BookingPaymentAuthorizationViewModel(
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
    /** A booking made now waits for nothing more once confirmed. */
    override suspend fun awaitConfirmation() = Unit
}
