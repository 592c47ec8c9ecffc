package app.bookingstate

/** The booking being made, as the address view model is built with it; it calls none of its members yet. */
class BookingProvider
