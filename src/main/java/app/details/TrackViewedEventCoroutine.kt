/*
 * Sends at most one viewed analytics event for the current booking status. Only approximate-ETA en
 * route and journey started map to an event. Any other status, including plain DRIVER_ON_THE_WAY,
 * or a missing booking sends nothing.
 */
package app.details

import booking.BookingStatus
import com.belronex.passengerapp.presentation.base.trackEvent
import events.DriverOnTheWayViewedEvent
import events.JourneyStartedViewedEvent

suspend fun DriverDetailsViewModel.trackViewedEventCoroutine() {
    val coreEvent = when(booking?.status){
        BookingStatus.DRIVER_ON_THE_WAY_APPROXIMATE_ETA -> DriverOnTheWayViewedEvent
        BookingStatus.JOURNEY_STARTED -> JourneyStartedViewedEvent
        else -> null
    }
    coreEvent?.let {
        trackEvent(analytics, it)
    }
}
