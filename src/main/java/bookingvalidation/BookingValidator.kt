package bookingvalidation

import fare.DomainFare

/** The rules a booking is checked against before it is sent. */
class BookingValidator {
    /** Whether the fare went up from [previous] to [current]; without both prices it did not. */
    fun isPriceChanged(current: DomainFare?, previous: DomainFare?): Boolean {
        val now = current?.price ?: return false
        val before = previous?.price ?: return false
        return now > before
    }

    /** The offer chosen can be booked while there is one. */
    fun validate(offer: domain.VehicleOption?): results.Result = if (offer != null) results.Result.Success else results.Result.Failure
}
