/*
 * Cancels on the view model, then posts a navigation event back to pickup pin selection.
 */
package app.booking4

import app.event.Event

class DismissBookingErrorAction(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.onCancel()
        this.viewModel.bookingNavigation.postValue(Event(BookingNavigationEvent.PickupMapPinSelectedEvent))
    }
}
