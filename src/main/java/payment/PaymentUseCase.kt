package payment

import com.stripe.android.payments.PaymentAuthentication
import datasource.CurrentBookingInMemoryDataSource
import ln.DataResult
import payment2.PaymentMethodRemoteSource
import result.BookingResult

/** Confirms the payment of the booking being placed, once its payment intent is authorised. */
interface PaymentUseCase {
    suspend operator fun invoke(paymentMethodId: String?, paymentAuthorizationIntentClientSecret: String?): BookingResult
}

/**
 * Runs Stripe's 3-D Secure challenge for the payment intent of the client secret, when there is
 * one, then has the backend confirm the payment of the booking held in [currentBooking].
 */
class DefaultPaymentUseCase(
    private val remoteSource: PaymentMethodRemoteSource,
    private val currentBooking: CurrentBookingInMemoryDataSource,
    private val language: () -> String,
) : PaymentUseCase {
    override suspend fun invoke(paymentMethodId: String?, paymentAuthorizationIntentClientSecret: String?): BookingResult {
        if (paymentAuthorizationIntentClientSecret != null && !PaymentAuthentication.authenticate(paymentAuthorizationIntentClientSecret)) {
            return BookingResult.Error(BookingResult.Refusal("PAYMENT-NOT-AUTHORISED", "The bank did not authorise the payment", null))
        }
        val booking = currentBooking.booking
        val bookingId = booking?.id ?: booking?.bookingId
            ?: return BookingResult.Error(BookingResult.Refusal("BOOKING-NOT-FOUND", "No booking to pay for", null))
        return when (val result = remoteSource.confirmBookingPayment(bookingId, language())) {
            is DataResult.DataResultSuccess -> BookingResult.Success
            is DataResult.DataResultError -> BookingResult.Error(BookingResult.Refusal(result.error.code, result.error.message, null))
        }
    }
}
