package bookingpersist

import booking.Booking
import booking.result.BookingResult
import lf.BookingLocal
import ln.DataResult
import networking.ApiHolder
import networking.NetworkResult
import repository.BookingApi

/** Sends the booking kept on the device to the backend. */
fun interface BookingPersister {
    suspend fun persist(): BookingResult
}

/**
 * [BookingPersister] of the booking under way: its payment method goes to the backend, and the
 * backend's booking is kept on the device in its place.
 */
class BookingPaymentMethodPersister(private val bookingLocal: BookingLocal, private val apiHolder: ApiHolder<BookingApi>) : BookingPersister {

    override suspend fun persist(): BookingResult {
        val booking = (bookingLocal.getCurrentBooking() as? DataResult.DataResultSuccess<Booking>)?.value
        val id = booking?.bookingId ?: booking?.id
        val method = booking?.paymentMethod
        if (id == null || method == null) return BookingResult.Unknown()
        val result = apiHolder.safeCall { apiHolder.api.updatePaymentMethod(id, method) }
        return (result as? NetworkResult.Success)?.value?.let {
            bookingLocal.saveBooking(it)
            BookingResult.BookingConfirmed(it)
        } ?: BookingResult.Unknown()
    }
}
