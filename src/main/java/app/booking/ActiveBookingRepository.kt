package app.booking

import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.GET

/** What the backend tells the booking screen about the passenger's active booking. */
interface ActiveBookingRepository {
    /** How far, in metres, the device must move before the booking screen refreshes; null when the backend sets none. */
    suspend fun fetchRefreshDistance(): Double?
}

/** The backend's active-booking endpoints. */
interface ActiveBookingApi {
    /** The session's refresh distance; 404 when it has none. */
    @GET("v1/bookings/refresh-distance")
    suspend fun getRefreshDistance(): Response<RefreshDistance>
}

data class RefreshDistance(val metres: Double)

/** [ActiveBookingRepository] over the backend; a refused or failed call gives no distance. */
class ActiveBookingRepositoryImpl(private val apiHolder: ApiHolder<ActiveBookingApi>) : ActiveBookingRepository {
    override suspend fun fetchRefreshDistance(): Double? =
        (apiHolder.safeCall { apiHolder.api.getRefreshDistance() } as? NetworkResult.Success)?.value?.metres
}
