/*
 * Maps a booking's status to a localized title. Both driver-on-the-way statuses share the en-route
 * string, arrival and journey start each have their own string, and any other status gives null.
 */
package app.details

import booking.Booking
import booking.BookingStatus
import com.belronex.taxis1010.R
import kt.getString

class RideTitleMapper(private val viewModel: DriverDetailsViewModel): (Booking?) -> String? {
    override fun invoke(ride: Booking?): String? {
        // The booking must not be null; the !! throws a NullPointerException otherwise.
        return when(ride!!.status) {
            BookingStatus.DRIVER_ON_THE_WAY ->{
                    viewModel.getString(R.string.elnoVia_driver_en_route_title_fallback)
            }
            BookingStatus.DRIVER_ON_THE_WAY_APPROXIMATE_ETA -> {
                    viewModel.getString(R.string.elnoVia_driver_en_route_title_fallback)
            }
            BookingStatus.DRIVER_ARRIVED -> {
                    viewModel.getString(R.string.elnoVia_driver_arrived_title_fallback)
            }
            BookingStatus.JOURNEY_STARTED ->{
                    viewModel.getString(R.string.elnoVia_POB_title)
            }
            else -> {
                null
            }
        }
    }
}
