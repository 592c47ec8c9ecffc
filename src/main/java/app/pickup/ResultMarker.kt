package app.pickup

// Payload-free event that asks the booking screen to reset
object ResultMarker

/** Payload-free event: the sheet's address step has set an address (ResultEventHandler). */
object ResultEvent

/** [events.Event.getContentIfNotHandled] under the name the sheet's handlers call. */
internal fun <T> events.Event<T>.contentIfNotHandled(): T? = getContentIfNotHandled()
