package app.booking.navigation

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** The fares of the booking being made, as the receipt service sees them: those of the coordinator's [receiver]. */
class ReceiptFareAdapter(val receiver: PlaceBookingCoordinatorImpl)
