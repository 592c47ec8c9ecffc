package repository

import domain.DomainCancellationReason
import networking.ApiHolder
import networking.NetworkResult
import result.DomainResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The backend's reasons for cancelling one of the session's bookings, by its id. */
interface BookingCancellationApi {
    @GET("v1/bookings/{bookingId}/cancellation-reasons")
    suspend fun getReasons(@Path("bookingId") bookingId: String): Response<List<DomainCancellationReason>>
}

/**
 * The cancellation of the booking that [bookingId] gives (an upcoming prebooking of the history), not
 * the session's current one: the reasons offered for it; the cancellation is [cancellations]'.
 */
class BookingCancellationReasons(
    private val apiHolder: ApiHolder<BookingCancellationApi>,
    private val cancellations: CancellationReasonsRepository,
    private val bookingId: () -> String?,
) : CancellationReasonsRepository by cancellations {

    override suspend fun getReasons(): DomainResult<List<DomainCancellationReason>> {
        val id = bookingId() ?: return DomainResult.Success(emptyList())
        return when (val result = apiHolder.safeCall { apiHolder.api.getReasons(id) }) {
            is NetworkResult.Success -> DomainResult.Success(result.value.orEmpty())
            is NetworkResult.Error -> DomainResult.Failure(result.exception)
        }
    }
}
