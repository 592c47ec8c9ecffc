package bookings

import booking.Booking
import passenger.placebooking.PlaceBookingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's endpoint that places a booking. */
interface PlaceBookingApi {
    @POST("v1/bookings")
    suspend fun placeBooking(@Body request: PlaceBookingRequest): Response<Booking>

    /** Gives the booking placed for later the pickup time `date` of [body]. */
    @PUT("v1/bookings/{bookingId}/date")
    suspend fun updateDate(@Path("bookingId") bookingId: String, @Body body: Map<String, String?>): Response<Booking>

    /** Gives the booking placed for later what [body] holds: its vehicle type, flight or addresses. */
    @PUT("v1/bookings/{bookingId}")
    suspend fun updateBooking(@Path("bookingId") bookingId: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Booking>

    @GET("v1/bookings/customFields")
    suspend fun customFields(): Response<app.booking.api.CustomFieldsBody>
}
