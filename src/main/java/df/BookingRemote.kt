/*
 * Fetches one booking from the backend by its reference. BookingRemoteImpl calls the Retrofit
 * endpoint through ApiHolder.safeCall, then turns the NetworkResult into a DataResult, so every
 * failure reaches callers as a validation error.
 */
package df

import booking.Booking
import errors.toValidationError
import ln.DataResult
import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's copy of a booking, by its reference, with its texts in [language]. */
interface BookingRemote {
    suspend fun fetchBooking(bookingReference: String, language: String): DataResult<Booking>
}

/** The backend's booking-by-reference endpoint. */
interface BookingByReferenceApi {
    /**
     * The reference fills the path segment, and language is sent as a query parameter.
     */
    @GET("v1/bookings/by-reference/{reference}")
    suspend fun getBooking(@Path("reference") reference: String, @Query("language") language: String): Response<Booking>
}

class BookingRemoteImpl(private val apiHolder: ApiHolder<BookingByReferenceApi>) : BookingRemote {
    /**
     * A Success whose value is null becomes a DataResultError built from an IllegalStateException,
     * so a DataResultSuccess always holds a booking. An Error passes its exception through
     * toValidationError.
     */
    override suspend fun fetchBooking(bookingReference: String, language: String): DataResult<Booking> =
        when (val result = apiHolder.safeCall { apiHolder.api.getBooking(bookingReference, language) }) {
            is NetworkResult.Success -> result.value?.let { DataResult.DataResultSuccess(it) }
                ?: DataResult.DataResultError(IllegalStateException("The backend sent no body").toValidationError())
            is NetworkResult.Error -> DataResult.DataResultError(result.exception.toValidationError())
        }
}
