package app.booking.offer

/** The offer's row is ready: the booking sheet refreshes around it. */
object TipOption
