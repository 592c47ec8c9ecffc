/*
 * Models the outcomes of a booking attempt as a sealed hierarchy, so a `when` over a BookingResult
 * can be exhaustive without an else branch. A confirmed booking, the Requires cases that name
 * missing input, and error cases that wrap a ValidationError all share this one type.
 */
package booking.result

import ee.Booking
import jm.ValidationError

sealed class BookingResult {
    data class BookingConfirmed(val domainBooking: Booking) : BookingResult()
    data object RequiresPaymentMethod : BookingResult()
    data object RequiresFlightInfo : BookingResult()
    data object RequiresNativePay : BookingResult()
    data object RequiresPaymentMethodUpdate : BookingResult()
    /**
     * Carries a client secret for a further authorization step; paymentMethodId may be null, so it
     * cannot be relied on to identify the method.
     */
    data class AuthorizationRequired(
        val authorizationClientSecret: String,
        val paymentMethodId: String?
    ) : BookingResult()

    data object RequiresCustomFields : BookingResult()

    /**
     * The ValidationError is nullable here and in most error cases, so handlers must cope with a
     * missing payload.
     */
    data class BookingCouponValidationError(val error: ValidationError?) : BookingResult()

    data class BookingDateValidationError(val error: ValidationError?) : BookingResult()

    data class BookingCountValidationError(val error: ValidationError?) : BookingResult()

    data class BookingDispatchError(val error: ValidationError?) : BookingResult()

    /**
     * The only error case that also carries a Booking, which may be null, while its
     * ValidationError is required.
     */
    data class BookingPaymentRequiresActionError(val error: ValidationError, val booking: Booking?) :
        BookingResult()

    data class DuplicateBookingError(val error: ValidationError?) : BookingResult()

    data class DuplicateBookingNotAcknowledgedError(val error: ValidationError?) : BookingResult()

    data class PairingError(val error: ValidationError?) : BookingResult()

    data class FullyBookedError(val error: ValidationError) : BookingResult()

    data class NoCashAllowedError(val error: ValidationError?) : BookingResult()

    data class NoDriverAvailableError(val error: ValidationError?) : BookingResult()

    data class PaymentMethodNotAllowedError(val error: ValidationError) : BookingResult()

    data class PickupTimeUpdateTooFarIntoTheFutureError(val error: ValidationError) : BookingResult()

    data class PickupTimeUpdateTooSoonError(val error: ValidationError) : BookingResult()

    data class CustomFieldsError(val error: ValidationError?) : BookingResult()

    data class PreAuthAmountTooLargeError(val error: ValidationError) : BookingResult()

    data class TravelRulesError(val error: ValidationError?) : BookingResult()

    data class Error(val error: ValidationError) : BookingResult()

    /**
     * A plain class rather than a data object, so each instance is distinct and equality falls
     * back to identity.
     */
    class Unknown : BookingResult()
}
