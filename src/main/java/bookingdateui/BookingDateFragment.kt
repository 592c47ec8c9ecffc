package bookingdateui

import app.prebooking.ui.PrebookingOptionFragment

/** The offer's pickup date and time step (nav_graph_booking_date_picker). */
class BookingDateFragment : PrebookingOptionFragment<BookingDateViewModel>(BookingDateViewModel::class.java)
