package booking

/** The booking repository under the package the booking coordinator imports; see [repository.BookingRepository]. */
typealias BookingRepository = repository.BookingRepository
