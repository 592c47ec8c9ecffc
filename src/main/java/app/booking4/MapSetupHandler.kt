/*
 * Handles a map-location event by asking the consumer map view for its map asynchronously, with
 * MapReadyCallback carrying the event's map settings. Input that is not an Event throws
 * ClassCastException; an event with no unhandled content does nothing.
 */
package app.booking4

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import events.Event
import mapdata.MapLocationData

class MapSetupHandler(private val activity: BookingActivity) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val event = input as Event<*>
        val content = event.getContentIfNotHandled() as MapLocationData?
        if (content != null) {
            with(activity.binding) {
                consumerMapView.getConsumerGoogleMapAsync(
                    MapReadyCallback(activity, content.mapSettings),
                    activity,
                    null
                )
            }
        }
    }
}
