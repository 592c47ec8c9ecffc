package authorization

import com.belronex.core.data.model.booking.network.AbortPaymentFailedBody
import datasource.CurrentBookingInMemoryDataSource
import networking.ApiHolder
import networking.NetworkResult
import placement.PlacementResult
import repository.BookingApi
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Reads where the booking whose payment is being authorised stands. */
interface AuthorizePaymentUseCase {
    suspend operator fun invoke(): PlacementResult
}

/**
 * The session's current booking as the backend holds it, kept in [currentBooking] for the steps
 * that follow; none (404) is [PlacementResult.NotFound].
 */
class DefaultAuthorizePaymentUseCase(
    private val bookingApi: ApiHolder<BookingApi>,
    private val currentBooking: CurrentBookingInMemoryDataSource,
) : AuthorizePaymentUseCase {
    override suspend fun invoke(): PlacementResult =
        when (val result = bookingApi.safeCall { bookingApi.api.getCurrentBooking() }) {
            is NetworkResult.Success -> result.value?.let { PlacementResult.Placed(it).also { placed -> currentBooking.booking = placed.booking } }
                ?: PlacementResult.Failed
            is NetworkResult.Error ->
                if ((result.exception as? HttpException)?.code() == 404) PlacementResult.NotFound else PlacementResult.Failed
        }
}

/** The backend's endpoints for a booking that waits for a confirmation. */
interface PaymentAuthorizationApi {
    @POST("v1/bookings/{bookingId}/abort")
    suspend fun abortBooking(@Path("bookingId") bookingId: String, @Body body: AbortPaymentFailedBody): Response<Void>

    @POST("v1/bookings/{bookingId}/confirm")
    suspend fun confirmBooking(@Path("bookingId") bookingId: String): Response<Void>
}
