package app.booking4

import app.event.Event

/**
 * Action taken when the pickup map pin is selected.
 */
fun BookingViewModel.PickupMapPinSelectedAction(): () -> Unit = {
    bookingNavigation.postValue(Event(BookingNavigationEvent.PickupMapPinSelectedEvent))
}
