package history

import app.bookings.BookingsResult
import app.validation.ValidationError
import booking.Booking
import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryApi {

    /** One page of the passenger's bookings of [tab] (past, active or upcoming), newest first. */
    @GET("v1/bookings/history")
    suspend fun fetchBookings(@Query("tab") tab: String, @Query("page") page: Int): Response<BookingsPage>

    /** One of the passenger's bookings. */
    @GET("v1/bookings/history/{bookingId}")
    suspend fun fetchBooking(@Path("bookingId") bookingId: String): Response<Booking>

    /** Changes an upcoming booking: its pickup time and its stops, as [body] holds them. */
    @PUT("v1/bookings/history/{bookingId}")
    suspend fun updateBooking(@Path("bookingId") bookingId: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Booking>
}

data class BookingsPage(val bookings: List<Booking>?, val isLastPage: Boolean)

/** The bookings of one history tab, a page at a time. */
interface HistoryRepository {
    suspend fun fetchBookings(page: Int): BookingsResult
}

/** The bookings that the backend lists under [tab]: "past", "active" or "upcoming". */
class HistoryBookings(private val apiHolder: ApiHolder<HistoryApi>, private val tab: String) : HistoryRepository {

    override suspend fun fetchBookings(page: Int): BookingsResult =
        when (val result = apiHolder.safeCall { apiHolder.api.fetchBookings(tab, page) }) {
            is NetworkResult.Success -> BookingsResult.Bookings(result.value?.bookings.orEmpty(), result.value?.isLastPage ?: true)
            is NetworkResult.Error -> BookingsResult.Error(ValidationError(result.exception.message.orEmpty()))
        }
}
