package bookingdata

import currentbooking.CurrentBookingResult
import currentbooking.DraftBooking
import notesaving.BookingNotesStore

/** The booking being made. */
interface BookingRepository {
    suspend fun getCurrentBooking(): CurrentBookingResult
}

/** The booking being made holds the note kept in [store]. */
class BookingRepositoryImpl(private val store: BookingNotesStore) : BookingRepository {
    override suspend fun getCurrentBooking(): CurrentBookingResult = CurrentBookingResult.Cached(DraftBooking(store.notes))
}
