package app.bookingsave

/** Saves the booking's addresses, as the address view model is built with it; it calls none of its members yet. */
class SaveBookingUseCaseImpl
