package df

import app.booking.Booking
import app.validation.ValidationError
import history.HistoryApi
import ln.DataResult
import networking.ApiHolder
import networking.NetworkResult

/** The backend's copy of a booking, by its reference; the backend answers in its own language. */
class BookingRemote(private val apiHolder: ApiHolder<HistoryApi>) {
    suspend fun fetchBooking(bookingReference: String, language: String): DataResult<Booking> =
        when (val result = apiHolder.safeCall { apiHolder.api.fetchBooking(bookingReference) }) {
            is NetworkResult.Success -> result.value?.let { DataResult.DataResultSuccess(it) } ?: DataResult.DataResultError(ValidationError("empty answer"))
            is NetworkResult.Error -> DataResult.DataResultError(ValidationError(result.exception.message.orEmpty()))
        }
}
