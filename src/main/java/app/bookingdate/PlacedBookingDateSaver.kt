package app.bookingdate

/** Saves a pickup time on a booking already placed. */
typealias PlacedBookingDateSaver = BookingDateSaver
