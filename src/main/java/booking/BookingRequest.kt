package booking

/**
 * A request to place a booking, as the booking source submits it.
 */
class BookingRequest
