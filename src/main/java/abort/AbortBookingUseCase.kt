/*
 * Aborts a booking after a failed payment by sending the failure message to the backend through
 * the holder's safeCall, then mapping the network result onto a BookingResult.
 */
package abort

import authorization.PaymentAuthorizationApi
import com.belronex.core.data.model.booking.network.AbortPaymentFailedBody
import networking.ApiHolder
import networking.NetworkResult
import result.BookingResult

/** Cancels a booking whose payment failed, giving the failure. */
interface AbortBookingUseCase {
    suspend operator fun invoke(bookingId: String, message: String): BookingResult
}

class DefaultAbortBookingUseCase(private val api: ApiHolder<PaymentAuthorizationApi>) : AbortBookingUseCase {
    /**
     * Any network error becomes a refusal that holds only the exception's message, and its other
     * two fields stay null.
     */
    override suspend fun invoke(bookingId: String, message: String): BookingResult =
        when (val result = api.safeCall { api.api.abortBooking(bookingId, AbortPaymentFailedBody(message)) }) {
            is NetworkResult.Success -> BookingResult.Success
            is NetworkResult.Error -> BookingResult.Error(BookingResult.Refusal(null, result.exception.message, null))
        }
}
