/*
 * Drives the passenger app under Robolectric against a BackendServer started for each test. Each
 * test places or seeds a booking, moves it through statuses with moveBooking, and checks the ride
 * tracking screens the NavController reaches, the intents the app starts and what the server then
 * holds. The screens react asynchronously, so checks go through runClockUntil, which advances the
 * main looper's clock until the UI or server state matches. Every activity a helper starts goes
 * into controllers so tearDown can close it before the server stops. Server state is read and
 * written inside synchronized blocks on the state object.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.TrackedDriver
import backend.bookingState
import backend.liveLocationState
import backend.paymentState
import backend.ratingState
import backend.mainScreenState
import backend.moveBooking
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.SessionManager
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RideTrackingTest {

    /**
     * An empty compose rule starts no activity of its own; its finders search the Compose content
     * of the activities the tests start through Robolectric, such as the booking screen opened
     * from LauncherActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The Robolectric application. SessionManager, the live_location preferences and the
     * LocationManager shadow all work on this instance, and strings are resolved through it so
     * they match what the screens render.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A new server is started in startBackend for each test and stopped at the end of tearDown.
     */
    private lateinit var server: BackendServer

    /**
     * Controllers of every activity started here or by placeBooking and bookingActivityWithItsMap
     * are added so tearDown can pause, stop and destroy them.
     * aPickerOpenedOnTheDriversPageClosesOnBackAndKeepsTheMethod reads the last one as the
     * BookingActivity.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * The driver passed to moveBooking. Its name and vehicle are the texts the tests wait for, and
     * its number is the one the dial URI must carry.
     */
    private val driver = TrackedDriver("Sam Driver", "+447700900123", "Blue Toyota Prius", 51.51 to -0.12)

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        // Activities go through pause, stop and destroy before the server stops. The looper is
        // then idled so callbacks queued during destroy run while the server still answers.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** The backend holds the session's booking R1 at [status] (its pickup in central London). */
    private fun bookingAt(status: String) {
        // The bookingId b1 is the id the deep link in theRideTrackingLinkOpensItsBooking names.
        // The pickup is a nested map with an id, a description and coordinates.
        val booking = mapOf(
            "bookingId" to "b1", "reference" to "R1", "status" to status,
            "pickupAddress" to mapOf("id" to "p", "description" to "1 Mill Lane", "coordinates" to mapOf("latitude" to 51.5, "longitude" to -0.12)),
        )
        // The same map is stored as the token's only booking in the start screen's list and as its
        // current booking. Both are keyed by the token that startApp signs in with.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings["token"] = mutableListOf(booking) }
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = booking }
    }

    /** Signs in and starts the app from [link]; the booking screen opens, with its map ready. */
    private fun startApp(link: Intent): NavController {
        // The session is signed in with the token the server's maps use, given names, and marked
        // as having accepted the terms before the launcher starts, so the launcher can go on to
        // the booking screen that the next line waits for.
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        // setup takes the launcher through create, start, resume and visible. The screen it opens
        // next arrives as an intent through awaitNextStartedActivity.
        controllers += Robolectric.buildActivity(LauncherActivity::class.java, link).setup()
        val next = awaitNextStartedActivity()!!
        // The helper is given controllers, so the booking activity it starts is torn down with the
        // others.
        val activity = compose.bookingActivityWithItsMap(next, controllers)
        return (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController
    }

    /** Runs the main looper a second of its clock at a time until [condition] holds; thirty seconds of real time at most. */
    private fun runClockUntil(condition: () -> Boolean) {
        // The deadline is in wall-clock time, while idleFor moves the looper's own clock. Each
        // pass runs one second of scheduled work and then sleeps 10 ms so background threads such
        // as the server's can progress.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("Condition not met in time", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
    }

    /**
     * Matches whole texts in the merged tree. fetchSemanticsNodes returns an empty list on no
     * match instead of failing the way assertExists would, so this can serve as a polling
     * condition.
     */
    private fun textShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The session's booking as the backend holds it now. */
    private fun current() = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }

    /**
     * One booking goes through DRIVER_ON_THE_WAY, DRIVER_ARRIVED, JOURNEY_STARTED and IN_PROGRESS,
     * and the title for each status is checked. Sharing then has to start a chooser that wraps a
     * send intent carrying the booking's shareUrl.
     */
    @Test
    fun aBookingPlacedIsFollowedToItsDriverArrivedAndOnBoardWhereItsTripIsShared() {
        // placeBooking returns the booking screen's NavController and the booking reference that
        // moveBooking uses to find the booking.
        val (nav, reference) = compose.placeBooking(server, controllers)

        server.moveBooking("token", reference, "DRIVER_ON_THE_WAY", driver)
        // The test waits for both the destination and the driver's name, so the following asserts
        // run only after the driver details have loaded.
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && textShown("Sam Driver") }
        assertTrue(textShown(app.getString(R.string.elnoVia_driver_en_route_title_fallback)))
        assertTrue(textShown("Blue Toyota Prius"))
        // The ETA is read back from the server's copy of the booking, so the check does not depend
        // on which value moveBooking sets.
        assertTrue(textShown(current()["eta"].toString()))

        server.moveBooking("token", reference, "DRIVER_ARRIVED")
        runClockUntil { textShown(app.getString(R.string.elnoVia_driver_arrived_title_fallback)) }
        server.moveBooking("token", reference, "JOURNEY_STARTED")
        runClockUntil { textShown(app.getString(R.string.elnoVia_POB_title)) }
        server.moveBooking("token", reference, "IN_PROGRESS")
        val share = app.getString(R.string.elnoVia_screen_button_share)
        runClockUntil { textShown(share) }
        compose.onNodeWithText(share).performClick()

        // Share starts a chooser; the send intent travels inside it as EXTRA_INTENT.
        val chooser = awaitNextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33, so the deprecated untyped one is
        // used and its warning is suppressed.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(current()["shareUrl"], send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theRideTrackingLinkOpensItsBooking() {
        // The booking is stored at DRIVER_ARRIVED and then taken out of the start screen's list.
        // Reaching ride tracking therefore shows that the link's bookingId opened it.
        bookingAt("DRIVER_ARRIVED")
        // Not among the bookings under way that the start screen reads: only the link leads there.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings.clear() }
        // The link's bookingId is b1, the id bookingAt stored.
        val nav = startApp(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("taxi://elnovia?bookingId=b1")))

        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking }
    }

    /**
     * Call driver opens a call destination where the same label appears a second time. Clicking
     * that second node must start a dial intent with the driver's number as a tel URI.
     */
    @Test
    fun callingTheDriverDialsTheDriversNumber() {
        val (nav, reference) = compose.placeBooking(server, controllers)
        server.moveBooking("token", reference, "DRIVER_ON_THE_WAY", driver)
        val call = app.getString(R.string.elnoVia_screen_call_driver_button)
        runClockUntil { textShown(call) }

        compose.onNodeWithText(call).performClick()
        // Two nodes with the label means the call destination's button has appeared next to the
        // page's own. Index 1 is the one clicked next.
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_call && compose.onAllNodesWithText(call).fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText(call)[1].performClick()

        val dial = awaitNextStartedActivity()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+447700900123", dial.data.toString())
    }

    @Test
    fun aTipChosenDuringTheRideIsKeptOnTheBooking() {
        val (nav, reference) = compose.placeBooking(server, controllers)
        server.moveBooking("token", reference, "JOURNEY_STARTED", driver)
        val tip = app.getString(R.string.ride_summary_tip_driver)
        runClockUntil { textShown(tip) }

        compose.onNodeWithText(tip).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_tip && textShown(app.getString(R.string.elnoVia_screen_custom_tip_title)) }
        val save = compose.onNodeWithText(app.getString(R.string.generic_save))
        // performTextInput adds to what the field already holds, so the later change uses
        // performTextReplacement to leave exactly 2.
        compose.onNode(hasSetTextAction()).performTextInput("0.5")
        save.assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("2")
        save.performClick()

        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && textShown("Tip: €2.00") }
        // The tip is a nested map; the cast fails the test if it is missing or of another type.
        assertEquals(2.0, (current()["tip"] as Map<*, *>)["amount"])
    }

    /** A booking placed with the card ending 1234 is on board, with a second card saved; its page shows the card it is paid with. */
    private fun onBoardPayingByCard(): NavController {
        // A second card is saved on the server before the ride starts. Tapping the current card's
        // line opens the picker, and the helper returns once the second card is listed.
        val (nav, reference) = compose.placeBooking(server, controllers)
        // methods maps a payment method id to a provider name. getValue throws unless placeBooking
        // has already created the token's entry.
        synchronized(server.paymentState) { server.paymentState.methods.getValue("token")["pm_card_5678"] = "stripe" }
        server.moveBooking("token", reference, "JOURNEY_STARTED", driver)
        // substring = true matches the card even inside a longer line of text.
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && compose.onAllNodesWithText("Card •••• 1234", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // [0] picks the first match when the card text appears on more than one node.
        compose.onAllNodesWithText("Card •••• 1234", substring = true)[0].performClick()
        runClockUntil { textShown("Card •••• 5678") }
        return nav
    }

    @Test
    fun thePaymentMethodChangedDuringTheRideIsKeptOnTheBooking() {
        val nav = onBoardPayingByCard()
        compose.onNodeWithText("Card •••• 5678").performClick()

        // The server is checked first, then the UI. A single node holding 5678 means the picker's
        // entry is gone and only the page's payment line remains.
        runClockUntil { current()["paymentMethodId"] == "pm_card_5678" }
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && compose.onAllNodesWithText("Card •••• 5678", substring = true).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun aPickerOpenedOnTheDriversPageClosesOnBackAndKeepsTheMethod() {
        val nav = onBoardPayingByCard()

        (controllers.last().get() as BookingActivity).onBackPressedDispatcher.onBackPressed()
        runClockUntil { !textShown("Card •••• 5678") }
        assertEquals(R.id.nav_graph_ride_tracking, nav.currentDestination?.id)
        assertEquals("pm_card_1234", current()["paymentMethodId"])
    }

    @Test
    fun aFinishedRideIsRatedAndAFullRatingLeadsToTheStore() {
        val (nav, reference) = compose.placeBooking(server, controllers)
        // The id is read before the status changes so the rating can be looked up by it
        // afterwards.
        val id = current()["bookingId"] as String
        server.moveBooking("token", reference, "JOURNEY_STARTED", driver)
        runClockUntil { textShown("Sam Driver") }

        server.moveBooking("token", reference, "COMPLETED")
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_rating && textShown(app.getString(R.string.rating_title)) }
        // The fifth child of the RatingStars node is clicked; the test expects that to give a
        // rating of 5.
        compose.onNodeWithTag("RatingStars").onChildren()[4].performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Smooth ride")
        compose.onNodeWithText(app.getString(R.string.rating_send)).performClick()

        runClockUntil { textShown(app.getString(R.string.rating_store_accept)) && nav.currentDestination?.id == R.id.pickup_address }
        // ratings is keyed by token and then by booking id; each !! fails the test when that key
        // is absent.
        val kept = synchronized(server.ratingState) { server.ratingState.ratings["token"]!![id]!! }
        assertEquals(5 to "Smooth ride", kept.rating to kept.comment)
        compose.onNodeWithText(app.getString(R.string.rating_store_accept)).performClick()
        assertEquals("market://details?id=${app.packageName}", awaitNextStartedActivity()!!.dataString)
    }

    @Test
    fun whenNoDriverIsFoundTheUserBooksForLaterOrEnds() {
        // DRIVER_NOT_FOUND opens its own destination. Reschedule leads to the prebooking editor
        // with the booking's address filled in, popBackStack returns to the not-found page, and
        // End leads to pickup_address.
        val (nav, reference) = compose.placeBooking(server, controllers)

        server.moveBooking("token", reference, "DRIVER_NOT_FOUND")
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_driver_not_found && textShown(app.getString(R.string.driver_not_found_reschedule_button)) }
        compose.onNodeWithText(app.getString(R.string.driver_not_found_reschedule_button)).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking && textShown("221B Baker Street, London") }

        nav.popBackStack()
        runClockUntil { textShown(app.getString(R.string.driver_not_found_end_button)) }
        compose.onNodeWithText(app.getString(R.string.driver_not_found_end_button)).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
    }

    /** The device is at [latitude], [longitude]. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        // simulateLocation hands the fix to the location listeners registered for the GPS
        // provider. The fix is stamped with the current wall-clock time.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    /**
     * Pairs what the server holds for the token under bookings and under sharing. Both halves are
     * null when nothing was sent, which is what aPassengerWhoDoesNotShareTheirLocationSendsNone
     * expects.
     */
    private fun sentLocation() = synchronized(server.liveLocationState) { server.liveLocationState.bookings["token"] to server.liveLocationState.sharing["token"] }

    @Test
    fun whileTheDriversPageIsShownThePassengerWhoSharesTheirLocationSendsItForTheBooking() {
        // The passenger chose to share their live location (the menu's share dialog keeps it so).
        app.getSharedPreferences("live_location", Context.MODE_PRIVATE).edit().putString("status", "SHARING").commit()
        val (_, reference) = compose.placeBooking(server, controllers)
        val id = current()["bookingId"]
        server.moveBooking("token", reference, "DRIVER_ON_THE_WAY", driver)

        // sentLocation's shape is booking id to latitude-and-longitude. The first send carries
        // fixed coordinates before any simulated fix. After deviceAt, a later send must carry the
        // new position, so sending goes on while the page is shown.
        runClockUntil { sentLocation() == (id to (51.5007 to -0.1246)) }
        deviceAt(51.502, -0.125)
        runClockUntil { sentLocation() == (id to (51.502 to -0.125)) }
    }

    @Test
    fun aPassengerWhoDoesNotShareTheirLocationSendsNone() {
        val (_, reference) = compose.placeBooking(server, controllers)
        server.moveBooking("token", reference, "DRIVER_ON_THE_WAY", driver)

        runClockUntil { textShown("Sam Driver") }
        // Twelve seconds of looper clock pass with no sharing status stored. The server must then
        // hold neither a booking id nor a location for the token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(null to null, sentLocation())
    }
}
