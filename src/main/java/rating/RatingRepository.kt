package rating

import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface RatingApi {

    /** Rates the booking: its stars and the passenger's comment. */
    @PUT("v1/bookings/{bookingId}/rating")
    suspend fun rateBooking(@Path("bookingId") bookingId: String, @Body rating: BookingRatingBody): Response<BookingRatingBody>
}

data class BookingRatingBody(val rating: Int, val comment: String?)

/** The passenger's ratings of their bookings, sent to the backend. */
class RatingRepository(private val apiHolder: ApiHolder<RatingApi>) {

    suspend fun rateBooking(bookingId: String, rating: Int, comment: String?): NetworkResult<BookingRatingBody> =
        apiHolder.safeCall { apiHolder.api.rateBooking(bookingId, BookingRatingBody(rating, comment)) }
}
