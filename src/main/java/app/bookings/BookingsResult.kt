/*
 * Outcome of loading bookings: one page plus a last-page flag, or a validation error.
 */
package app.bookings

import app.errors.ValidationError
import app.model.Booking

sealed class BookingsResult {
    data class Bookings(val bookings: List<Booking>, val isLastPage: Boolean) : BookingsResult()
    data class Error(val errors: ValidationError) : BookingsResult()
}
