/*
 * Stand-in for the Fleet Engine consumer controller (transportation-consumer, not served here),
 * which shows journey-sharing sessions on the map: it keeps the session shown and the styles set.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

class ConsumerController {

    val consumerMapStyle = ConsumerMapStyle()

    /** The journey-sharing session shown, null when none. */
    var shownSession: Any? = null

    fun showSession(session: Any) { shownSession = session }

    fun hideAllSessions() { shownSession = null }
}
