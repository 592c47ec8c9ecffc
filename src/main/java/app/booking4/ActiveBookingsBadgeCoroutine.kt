/*
 * Posts a badge state to snackbarState that is visible only for a non-null, non-empty booking list
 * and carries bookingId even when hidden.
 */
package app.booking4

import app.badge.BadgeState
import app.bookings.Booking

internal fun BookingViewModel.updateActiveBookingsCountBadge(bookings: List<Booking>?, bookingId: String?) {
    val shouldShowBadge = !(bookings == null || bookings.isEmpty())
    snackbarState.postValue(
        BadgeState(
            shouldShow = shouldShowBadge,
            message = bookingId
        )
    )
}
