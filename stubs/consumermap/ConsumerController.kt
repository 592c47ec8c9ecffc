/*
 * Stand-in for the Fleet Engine consumer controller (transportation-consumer, not served here):
 * journey sharing sessions are not shown, so there is nothing to hide.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

class ConsumerController {
    fun hideAllSessions() {}
}
