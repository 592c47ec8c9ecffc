package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** Reports to the coordinator that the notes dialog closed. */
class NotesDismissedRef(private val host: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() = host.dismissNotes()
}
