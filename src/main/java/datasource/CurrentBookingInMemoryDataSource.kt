package datasource

import booking.Booking

/** The booking being placed, as last read from the backend; held while the app is running. */
class CurrentBookingInMemoryDataSource {
    var booking: Booking? = null

    init {
        initCount++
    }

    companion object {
        /** How many of these were made in this process, which the logs report. */
        var initCount = 0
    }
}
