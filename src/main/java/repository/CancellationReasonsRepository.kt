package repository

import com.belronex.core.data.model.cancellationreason.CancellationReasonBody
import com.belronex.core.data.model.cancellationreason.toCancellationReasonBody
import domain.CancellationReason
import domain.DomainCancellationReason
import networking.ApiHolder
import networking.NetworkResult
import result.DomainResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The reasons a passenger may give for cancelling their current booking, and the cancellation itself. */
interface CancellationReasonsRepository {
    suspend fun getReasons(): DomainResult<List<DomainCancellationReason>>

    suspend fun cancelBooking(bookingId: String, reason: CancellationReason): DomainResult<Unit>
}

/** The backend's cancellation endpoints. */
interface CancellationApi {
    /** The reasons offered for the session's current booking, by its state. */
    @GET("v1/bookings/current/cancellation-reasons")
    suspend fun getReasons(): Response<List<DomainCancellationReason>>

    @POST("v1/bookings/{bookingId}/cancel")
    suspend fun cancelBooking(@Path("bookingId") bookingId: String, @Body body: CancellationReasonBody): Response<Unit>
}

class CancellationReasonsRepositoryImpl(private val apiHolder: ApiHolder<CancellationApi>) : CancellationReasonsRepository {

    override suspend fun getReasons(): DomainResult<List<DomainCancellationReason>> =
        apiHolder.safeCall { apiHolder.api.getReasons() }.toDomainResult { it.orEmpty() }

    override suspend fun cancelBooking(bookingId: String, reason: CancellationReason): DomainResult<Unit> =
        apiHolder.safeCall { apiHolder.api.cancelBooking(bookingId, reason.toCancellationReasonBody()) }.toDomainResult { }

    private fun <T, R> NetworkResult<T>.toDomainResult(map: (T?) -> R): DomainResult<R> = when (this) {
        is NetworkResult.Success -> DomainResult.Success(map(value))
        is NetworkResult.Error -> DomainResult.Failure(exception)
    }
}

/** The reasons and the cancellation under the name the waiting-confirmation list takes. */
typealias CancellationReasonRepository = CancellationReasonsRepository
