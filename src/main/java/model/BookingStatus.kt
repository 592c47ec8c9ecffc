package model

/** The same status as booking.BookingStatus, under the package these callers import. */
typealias BookingStatus = booking.BookingStatus
