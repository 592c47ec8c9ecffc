package confirmation

import authorization.PaymentAuthorizationApi
import booking.Booking
import booking.ConfirmBookingRequest
import datasource.CurrentBookingInMemoryDataSource
import errors.toValidationError
import app.validation.ValidationError
import networking.ApiHolder
import networking.NetworkResult
import result.BookingResult
import result.DataResult

/** Confirms a booking that waits for the passenger's confirmation: the current one, or the one a request names. */
interface BookingUseCase {
    suspend operator fun invoke(): DataResult<Booking>

    suspend operator fun invoke(request: ConfirmBookingRequest): BookingResult
}

/** Confirms through the backend the booking held in [currentBooking], or the one of a request. */
class ConfirmBookingUseCase(
    private val api: ApiHolder<PaymentAuthorizationApi>,
    private val currentBooking: CurrentBookingInMemoryDataSource,
) : BookingUseCase {
    override suspend fun invoke(): DataResult<Booking> {
        val booking = currentBooking.booking ?: return DataResult.Error(ValidationError("No booking to confirm"))
        return when (val result = invoke(ConfirmBookingRequest(booking.id ?: booking.bookingId.orEmpty()))) {
            BookingResult.Success -> DataResult.Success(booking)
            is BookingResult.Error -> DataResult.Error(ValidationError(result.validationError?.message.orEmpty()))
        }
    }

    override suspend fun invoke(request: ConfirmBookingRequest): BookingResult =
        when (val result = api.safeCall { api.api.confirmBooking(request.booking) }) {
            is NetworkResult.Success -> BookingResult.Success
            is NetworkResult.Error -> BookingResult.Error(result.exception.toValidationError().let { BookingResult.Refusal(it.code, it.message, null) })
        }
}

/** An update of a booking (its payment method) is confirmed the same way. */
typealias ConfirmUpdateBookingUseCase = ConfirmBookingUseCase
