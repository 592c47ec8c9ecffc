package bookingmodel

/** The same booking as booking.Booking, under the package these callers import. */
typealias Booking = booking.Booking
