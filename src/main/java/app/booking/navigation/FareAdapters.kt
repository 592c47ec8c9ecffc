package app.booking.navigation

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** The booking's state as the account store sees it: that of the coordinator's [receiver]. */
class BookingStateAdapter(val receiver: PlaceBookingCoordinatorImpl)

/** The fares of the booking being made, as the fare service sees them: those of the coordinator's [receiver]. */
class FareAdapterOne(val receiver: PlaceBookingCoordinatorImpl)

/** As [FareAdapterOne]. */
class FareAdapterTwo(val receiver: PlaceBookingCoordinatorImpl)

/** As [FareAdapterOne]. */
class FareAdapterThree(val receiver: PlaceBookingCoordinatorImpl)

/** As [FareAdapterOne]. */
class FareAdapterFour(val receiver: PlaceBookingCoordinatorImpl)

/** As [FareAdapterOne]. */
class FareAdapterFive(val receiver: PlaceBookingCoordinatorImpl)

/** As [FareAdapterOne]. */
class FareAdapterSix(val receiver: PlaceBookingCoordinatorImpl)
