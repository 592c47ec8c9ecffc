/*
 * Holds four booking and ride-tracking navigation graph resource ids in a read-only list, kept in
 * the order declared.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import com.belronex.taxis1010.R

object BookingNavGraphIds {

    val NAV_GRAPH_IDS = listOf(
        R.id.nav_graph_booking_booking_payment_authorization,
        R.id.nav_graph_booking_delivery_payment_authorization,
        R.id.nav_graph_ride_tracking_assigning_driver,
        R.id.nav_graph_ride_tracking_payment_authorization_confirmation,
    )
}
