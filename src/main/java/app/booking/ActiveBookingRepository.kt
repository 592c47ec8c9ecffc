package app.booking

import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.GET

/** What the backend tells the booking screen about the passenger's active booking. */
interface ActiveBookingRepository {
    /** How far, in metres, the device must move before the booking screen refreshes; null when the backend sets none. */
    suspend fun fetchRefreshDistance(): Double?

    /** The session's bookings under way; null when they can't be read. */
    suspend fun fetchBookingsInProgress(): List<Booking>?

    /** Keeps the booking that ride tracking opens with. */
    fun setActiveBooking(booking: Booking)
}

/** The backend's active-booking endpoints. */
interface ActiveBookingApi {
    /** The session's refresh distance; 404 when it has none. */
    @GET("v1/bookings/refresh-distance")
    suspend fun getRefreshDistance(): Response<RefreshDistance>

    /** The session's bookings under way. */
    @GET("v1/bookings/in-progress")
    suspend fun getBookingsInProgress(): Response<List<Booking>>
}

data class RefreshDistance(val metres: Double)

/** [ActiveBookingRepository] over the backend; a refused or failed call gives no distance. */
class ActiveBookingRepositoryImpl(private val apiHolder: ApiHolder<ActiveBookingApi>) : ActiveBookingRepository {
    override suspend fun fetchRefreshDistance(): Double? =
        (apiHolder.safeCall { apiHolder.api.getRefreshDistance() } as? NetworkResult.Success)?.value?.metres

    override suspend fun fetchBookingsInProgress(): List<Booking>? =
        (apiHolder.safeCall { apiHolder.api.getBookingsInProgress() } as? NetworkResult.Success)?.value

    /** The booking ride tracking opens with; null before one is set. */
    var activeBooking: Booking? = null
        private set

    override fun setActiveBooking(booking: Booking) {
        activeBooking = booking
    }
}
