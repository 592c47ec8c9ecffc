package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

/** Closes the booking rating page of the coordinator's sheet. */
class RatingDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() {
        coordinator.findNavController()?.popBackStack()
    }
}
