package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.bookingState
import backend.mainScreenState
import backend.paymentState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.SessionManager
import java.time.Duration

/**
 * Signs in with the device at Westminster, opens the main screen from the launcher and sets Baker
 * Street as the destination, found by [search]; the offer screen opens.
 */
fun ComposeTestRule.offerForBakerStreet(
    controllers: MutableList<ActivityController<*>>,
    search: (SemanticsNodeInteraction) -> Unit = { it.performTextInput("baker") },
): NavController {
    val app = ApplicationProvider.getApplicationContext<Application>()
    SessionManager(app).apply {
        signIn("+441234567890", "token")
        updateNames("Ada", "Lovelace", "")
        update(events.TermsAcceptedEvent)
    }
    deviceAtWestminster()
    controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
    val activity = bookingActivityWithItsMap(awaitNextStartedActivity()!!, controllers)
    val nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController
    // The pickup is the address nearest the device before the destination is set.
    waitUntil(15_000) { onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }
    pickBakerStreetAsTheDestination(search)
    val deadline = System.currentTimeMillis() + 15_000
    while (nav.currentDestination?.id != R.id.nav_graph_booking_offer) {
        assertTrue("The offer did not open", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return nav
}

/**
 * Books a ride to Baker Street now, through the offer, with the card that the session saves, a free
 * driver near the pickup; the driver search opens and reads the booking. Answers the reference that
 * the backend placed the booking under, which its driver side moves it by.
 */
fun ComposeTestRule.placeBooking(server: BackendServer, controllers: MutableList<ActivityController<*>>): Pair<NavController, String> {
    synchronized(server.paymentState) { server.paymentState.methods.getOrPut("token") { linkedMapOf() }["pm_card_1234"] = "stripe" }
    synchronized(server.mainScreenState) { server.mainScreenState.freeDrivers += 51.501 to -0.125 }
    val nav = offerForBakerStreet(controllers)
    // The start screen is chosen seconds after the map loads, and the menu's badge then counts the rides
    // under way: a booking placed before would be opened again as the ride to follow.
    val activity = nav.context as BookingActivity
    waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.viewModel.snackbarState.value != null }
    val app = ApplicationProvider.getApplicationContext<Application>()
    val bookNow = app.getString(R.string.booking_screen_button_book_now)
    // The offer shows the vehicle it books and the card it pays with.
    listOf("sedan", app.getString(R.string.offer_payment_method_card, "1234")).forEach { text ->
        waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }
    clickWhenEnabled(bookNow)
    waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
    // The search's page has read the booking (its trip's details open): a move from now on is one that it follows.
    val details = app.getString(R.string.assigning_driver_trip_details_button)
    waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); runCatching { onNodeWithText(details).assertIsEnabled() }.isSuccess }
    return nav to synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["reference"] as String }
}
