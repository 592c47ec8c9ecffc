package bookings

import booking.Booking
import passenger.placebooking.PlaceBookingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's endpoint that places a booking. */
interface PlaceBookingApi {
    @POST("v1/bookings")
    suspend fun placeBooking(@Body request: PlaceBookingRequest): Response<Booking>
}
