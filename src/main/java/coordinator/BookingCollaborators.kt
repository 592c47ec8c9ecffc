package coordinator

import event.BookingEvent
import result.EventResult

/** Records the steps of the booking flow for analytics. */
interface BookingFlow {
    fun track(event: String, properties: Map<String, Any?>?)
}

/** Runs the delivery flow (send a parcel) that the booking screen starts. */
interface DeliveryController {
    suspend fun onAction(action: Any?)
}

/** Runs the return trip that the booking screen starts. */
interface ReturnController {
    suspend fun onAction(action: Any?)
}

/** Handles an event of the booking flow. */
interface EventHandler {
    fun handle(event: BookingEvent): EventResult
}

/** Opens a web page. */
fun interface UrlOpener {
    fun openUrl(url: String)
}
