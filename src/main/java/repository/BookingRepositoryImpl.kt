package repository

import booking.Booking
import errors.toValidationError
import networking.ApiHolder
import networking.NetworkResult
import result.DataResult

/**
 * [BookingRepository] over the backend: the current booking is asked for on each fetch; a refused
 * or failed call carries the backend's message.
 */
class BookingRepositoryImpl(private val apiHolder: ApiHolder<BookingApi>) : BookingRepository {

    override suspend fun fetchBooking(): DataResult<Booking> =
        when (val result = apiHolder.safeCall { apiHolder.api.getCurrentBooking() }) {
            is NetworkResult.Success -> result.value?.let { DataResult.Success(it) }
                ?: DataResult.Error(IllegalStateException("The backend sent no body").toValidationError())
            is NetworkResult.Error -> DataResult.Error(result.exception.toValidationError())
        }
}
