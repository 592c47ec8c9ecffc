package ti

/** The bookings of the history's tabs, under the names the tabs' view models import. */
typealias BookingsSource = history.HistoryRepository

typealias ActiveBookingsSource = history.HistoryRepository

typealias UpcomingBookingsSource = history.HistoryRepository
