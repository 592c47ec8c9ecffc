/*
 * Maps a booking to an optional status message: only COMPLETING_NEARBY_TRIP yields a localized
 * string, and every other status yields null.
 */
package app.details

import ee.Booking
import ee.BookingStatus
import kt.getString
import com.belronex.taxis1010.R

internal class DriverStatusMessageMapper(
    private val viewModel: DriverDetailsViewModel
) : (Booking) -> String? {

    override fun invoke(booking: Booking): String? = when (booking.status) {
        BookingStatus.COMPLETING_NEARBY_TRIP -> viewModel.getString(
            R.string.ride_tracking_driver_completing_nearby_trip
        )
        else -> null
    }
}
