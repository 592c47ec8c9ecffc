package calendar

import java.time.ZonedDateTime

/** An event that the booking router puts in the device's calendar: a booked ride at its date. */
class CalendarEventModel(val title: String?, val date: ZonedDateTime)
