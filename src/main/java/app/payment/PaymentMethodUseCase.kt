/*
 * Turns a Google Pay token into a payment method, and attaches payment details to a booking before
 * saving and persisting it.
 */
package app.payment

import booking.Booking
import booking.BookingStatus
import booking.result.BookingResult
import payment2.GooglePaymentRepository
import payment2.PaymentRepository
import paymentmethods.PaymentMethodRepository
import bookingsave.BookingSaver
import payment.PaymentMethod
import payment.PaymentMethodDetails
import bookingpersist.BookingPersister
import ln.DataResult

class PaymentMethodUseCase(
    paymentService: GooglePaymentRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val bookingSaver: BookingSaver,
    private val bookingPersister: BookingPersister
) {
    private val paymentService: PaymentRepository = paymentService

    suspend fun createGooglePayPaymentMethod(
        paymentToken: String,
        onError: () -> Unit,
        onSuccess: (PaymentMethod) -> Unit
    ) {
        // The outcome is reported through callbacks rather than a return value, so exactly one of
        // them runs for each call.
        when (val result = paymentMethodRepository.createPaymentMethod(paymentToken)) {
            is DataResult.DataResultError -> onError()
            is DataResult.DataResultSuccess -> onSuccess(result.value)
        }
    }

    suspend fun updatePaymentMethodInMemoryBooking(booking: Booking, paymentMethod: PaymentMethodDetails): BookingResult {
        // copy leaves the caller's booking unchanged and sets the status that marks the payment
        // change as needing confirmation.
        val bookingWithPaymentMethod = booking.copy(
            status = BookingStatus.CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION, paymentMethod = paymentMethod
        )
        // The booking is saved before persisting, and the caller gets the persister's result, not
        // the saver's.
        bookingSaver.save(booking = bookingWithPaymentMethod)
        return bookingPersister.persist()
    }
}
