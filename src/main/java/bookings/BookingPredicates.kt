package bookings

import booking.Booking
import booking.BookingStatus

/** A ride that ended with the passenger carried or not shown up. */
fun isFinished(booking: Booking) = booking.status == BookingStatus.COMPLETED || booking.status == BookingStatus.NO_SHOW

/** A status that ends a booking without a ride. */
fun isCancelled(status: BookingStatus) = status == BookingStatus.CANCELLED || status == BookingStatus.DRIVER_NOT_FOUND

/** A booking under way: from assigning a driver until the trip completes. */
fun isInProgress(booking: Booking) = booking.status.ordinal in BookingStatus.ASSIGNING_DRIVER.ordinal..BookingStatus.COMPLETING_NEARBY_TRIP.ordinal
