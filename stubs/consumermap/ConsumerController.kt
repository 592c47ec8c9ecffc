/*
 * Stand-in for the Fleet Engine consumer controller (transportation-consumer, not served here),
 * which shows journey-sharing sessions on the map; the app only keeps it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

class ConsumerController
