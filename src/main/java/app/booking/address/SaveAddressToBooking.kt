/*
 * Replaces one address in the current booking with an edited version that has the same id, then
 * returns the saver's result for the whole booking.
 */
package app.booking.address

import com.belronex.core.domain.model.address.DomainAddress
import currentbooking.CurrentBookingSource
import errors.ValidationError
import results.AddressSaveResult
import bookingstate.CurrentBookingResult
import bookingsave.BookingSaver

class SaveAddressToBooking(
    private val currentBookingSource: CurrentBookingSource,
    private val bookingSaver: BookingSaver
) : SaveAddress {

    override suspend fun save(address: DomainAddress?): AddressSaveResult {
        when (val booking = currentBookingSource.getCurrentBooking()) {
            is CurrentBookingResult.Found -> {
                val bookingAddresses = booking.booking.addresses
                // indexOfFirst gives -1 when no address has a matching id, and the result is null
                // when the booking has no address list.
                val index = bookingAddresses?.indexOfFirst { it.id == address?.id }

                return if (bookingAddresses == null || index == null || index == -1 || address == null) {
                    AddressSaveResult.Error(ValidationError("Unable to save via"))
                } else {
                    // The booking's list is copied and edited, and the copy then replaces the
                    // field, so the other addresses keep their order.
                    val updatedAddresses = bookingAddresses.toMutableList()
                    updatedAddresses[index] = address

                    booking.booking.addresses = updatedAddresses

                    bookingSaver.save(booking = booking.booking)
                }
            }
            is CurrentBookingResult.NotFound, is CurrentBookingResult.Failed -> {
                return AddressSaveResult.Error(ValidationError("Unable to fetch current booking"))
            }
        }
    }
}
