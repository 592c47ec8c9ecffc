package repository

import booking.Booking
import retrofit2.Response
import retrofit2.http.GET

/** The backend's booking endpoints. */
interface BookingApi {
    /** The session's current booking; 404 when it has none. */
    @GET("v1/bookings/current")
    suspend fun getCurrentBooking(): Response<Booking>
}
