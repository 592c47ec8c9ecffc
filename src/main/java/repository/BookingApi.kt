package repository

import booking.Booking
import retrofit2.Response
import payment.PaymentMethodDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's booking endpoints. */
interface BookingApi {
    /** The session's current booking; 404 when it has none. */
    @GET("v1/bookings/current")
    suspend fun getCurrentBooking(): Response<Booking>

    /** Pays the booking [bookingId] with [method]; answers the booking. */
    @PUT("v1/bookings/{bookingId}/payment-method")
    suspend fun updatePaymentMethod(@Path("bookingId") bookingId: String, @Body method: PaymentMethodDetails): Response<Booking>
}
