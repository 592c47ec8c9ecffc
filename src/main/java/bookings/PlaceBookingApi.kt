package bookings

import booking.Booking
import passenger.placebooking.PlaceBookingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend's endpoint that places a booking. */
interface PlaceBookingApi {
    @POST("v1/bookings")
    suspend fun placeBooking(@Body request: PlaceBookingRequest): Response<Booking>

    @GET("v1/bookings/customFields")
    suspend fun customFields(): Response<app.booking.api.CustomFieldsBody>
}
