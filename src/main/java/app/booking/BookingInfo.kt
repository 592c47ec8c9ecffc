package app.booking

/** The offer row of a vehicle option, under the name the vehicle list imports. */
typealias BookingInfo = offerrow.BookingInfo
