package com.belronex.passengerapp

import android.Manifest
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
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    private val controllers = mutableListOf<ActivityController<*>>()

    private val driver = TrackedDriver("Sam Driver", "+447700900123", "Blue Toyota Prius", 51.51 to -0.12)

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** The backend holds the session's booking R1 at [status] (its pickup in central London, with [extra] fields). */
    private fun bookingAt(status: String, extra: Map<String, Any?> = emptyMap()) {
        val booking = mapOf(
            "bookingId" to "b1", "reference" to "R1", "status" to status,
            "pickupAddress" to mapOf("id" to "p", "description" to "1 Mill Lane", "coordinates" to mapOf("latitude" to 51.5, "longitude" to -0.12)),
        ) + extra
        synchronized(server.mainScreenState) { server.mainScreenState.bookings["token"] = mutableListOf(booking) }
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = booking }
    }

    /** Signs in and starts the app from the launcher, or from [link]; the booking screen opens, with its map ready. */
    private fun startApp(link: Intent? = null): NavController {
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        controllers += (if (link == null) Robolectric.buildActivity(LauncherActivity::class.java) else Robolectric.buildActivity(LauncherActivity::class.java, link)).setup()
        val next = awaitNextStartedActivity()!!
        val activity = Robolectric.buildActivity(BookingActivity::class.java, next).setup().also { controllers += it }.get()
        compose.waitUntil(15_000) { activity.consumerMap != null }
        return (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController
    }

    /** Runs the main looper a second of its clock at a time until [condition] holds; thirty seconds of real time at most. */
    private fun runClockUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("Condition not met in time", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
    }

    private fun textShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun reopeningWithABookingUnderWayFollowsItFromTheSearchToItsDriverAndOn() {
        bookingAt("ASSIGNING_DRIVER")
        val nav = startApp()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }

        server.moveBooking("token", "R1", "DRIVER_ON_THE_WAY", driver)
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && textShown("Sam Driver") }
        val eta = synchronized(server.bookingState) { server.bookingState.currentBookings["token"]!!["eta"] }
        assertTrue(textShown(app.getString(R.string.elnoVia_driver_en_route_title_fallback)))
        assertTrue(textShown("Blue Toyota Prius"))
        assertTrue(textShown(eta.toString()))

        server.moveBooking("token", "R1", "DRIVER_ARRIVED")
        runClockUntil { textShown(app.getString(R.string.elnoVia_driver_arrived_title_fallback)) }
    }

    @Test
    fun theRideTrackingLinkOpensItsBooking() {
        bookingAt("DRIVER_ARRIVED")
        // Not among the bookings under way that the start screen reads: only the link leads there.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings.clear() }
        val nav = startApp(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("taxi://elnovia?bookingId=b1")))

        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking }
    }

    @Test
    fun callingTheDriverDialsTheDriversNumber() {
        bookingAt("ASSIGNING_DRIVER")
        server.moveBooking("token", "R1", "DRIVER_ON_THE_WAY", driver)
        val nav = startApp()
        val call = app.getString(R.string.elnoVia_screen_call_driver_button)
        runClockUntil { textShown(call) }

        compose.onNodeWithText(call).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_call && compose.onAllNodesWithText(call).fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText(call)[1].performClick()

        val dial = awaitNextStartedActivity()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+447700900123", dial.data.toString())
    }

    @Test
    fun aTipChosenDuringTheRideIsKeptOnTheBooking() {
        bookingAt("ASSIGNING_DRIVER")
        server.moveBooking("token", "R1", "JOURNEY_STARTED", driver)
        val nav = startApp()
        val tip = app.getString(R.string.ride_summary_tip_driver)
        runClockUntil { textShown(tip) }

        compose.onNodeWithText(tip).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_tip && textShown(app.getString(R.string.elnoVia_screen_custom_tip_title)) }
        val save = compose.onNodeWithText(app.getString(R.string.generic_save))
        compose.onNode(hasSetTextAction()).performTextInput("0.5")
        save.assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("2")
        save.performClick()

        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && textShown("Tip: €2.00") }
        assertEquals(2.0, (synchronized(server.bookingState) { server.bookingState.currentBookings["token"]!!["tip"] } as Map<*, *>)["amount"])
    }

    @Test
    fun thePaymentMethodChangedDuringTheRideIsKeptOnTheBooking() {
        synchronized(server.paymentState) { server.paymentState.methods["token"] = linkedMapOf("pm_visa_4242" to "stripe", "pm_other_5555" to "stripe") }
        bookingAt("JOURNEY_STARTED", mapOf("paymentMethodId" to "pm_visa_4242", "paymentMethod" to mapOf("id" to "pm_visa_4242")))
        val nav = startApp()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && compose.onAllNodesWithText("Card •••• 4242", substring = true).fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithText("Card •••• 4242", substring = true)[0].performClick()
        runClockUntil { textShown("Card •••• 5555") }
        compose.onNodeWithText("Card •••• 5555").performClick()

        runClockUntil { synchronized(server.bookingState) { server.bookingState.currentBookings["token"]!!["paymentMethodId"] } == "pm_other_5555" }
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && compose.onAllNodesWithText("Card •••• 5555", substring = true).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun aPickerOpenedOnTheDriversPageClosesOnBackAndKeepsTheMethod() {
        synchronized(server.paymentState) { server.paymentState.methods["token"] = linkedMapOf("pm_visa_4242" to "stripe", "pm_other_5555" to "stripe") }
        bookingAt("JOURNEY_STARTED", mapOf("paymentMethodId" to "pm_visa_4242", "paymentMethod" to mapOf("id" to "pm_visa_4242")))
        val nav = startApp()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking && compose.onAllNodesWithText("Card •••• 4242", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Card •••• 4242", substring = true)[0].performClick()
        runClockUntil { textShown("Card •••• 5555") }

        (controllers.last().get() as BookingActivity).onBackPressedDispatcher.onBackPressed()
        runClockUntil { !textShown("Card •••• 5555") }
        assertEquals(R.id.nav_graph_ride_tracking, nav.currentDestination?.id)
        assertEquals("pm_visa_4242", synchronized(server.bookingState) { server.bookingState.currentBookings["token"]!!["paymentMethodId"] })
    }

    @Test
    fun sharingATripUnderWaySendsItsLink() {
        bookingAt("ASSIGNING_DRIVER", mapOf("shareUrl" to "https://example.org/trip/R1", "details" to mapOf("rideId" to "ride-1")))
        server.moveBooking("token", "R1", "IN_PROGRESS", driver)
        startApp()
        val share = app.getString(R.string.elnoVia_screen_button_share)
        runClockUntil { textShown(share) }

        compose.onNodeWithText(share).performClick()

        val chooser = awaitNextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://example.org/trip/R1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aFinishedRideIsRatedAndAFullRatingLeadsToTheStore() {
        bookingAt("ASSIGNING_DRIVER")
        server.moveBooking("token", "R1", "JOURNEY_STARTED", driver)
        val nav = startApp()
        runClockUntil { textShown("Sam Driver") }

        server.moveBooking("token", "R1", "COMPLETED")
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_rating && textShown(app.getString(R.string.rating_title)) }
        compose.onNodeWithTag("RatingStars").onChildren()[4].performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Smooth ride")
        compose.onNodeWithText(app.getString(R.string.rating_send)).performClick()

        runClockUntil { textShown(app.getString(R.string.rating_store_accept)) && nav.currentDestination?.id == R.id.pickup_address }
        val kept = synchronized(server.ratingState) { server.ratingState.ratings["token"]!!["b1"]!! }
        assertEquals(5 to "Smooth ride", kept.rating to kept.comment)
        compose.onNodeWithText(app.getString(R.string.rating_store_accept)).performClick()
        assertEquals("market://details?id=${app.packageName}", awaitNextStartedActivity()!!.dataString)
    }

    @Test
    fun whenNoDriverIsFoundTheUserBooksForLaterOrEnds() {
        bookingAt("ASSIGNING_DRIVER")
        val nav = startApp()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        nav.graph.addDestination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = R.id.nav_graph_booking_edit_prebooking
            setClassName(Fragment::class.java.name)
        })

        server.moveBooking("token", "R1", "DRIVER_NOT_FOUND")
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_driver_not_found && textShown(app.getString(R.string.driver_not_found_reschedule_button)) }
        compose.onNodeWithText(app.getString(R.string.driver_not_found_reschedule_button)).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }

        nav.popBackStack()
        runClockUntil { textShown(app.getString(R.string.driver_not_found_end_button)) }
        compose.onNodeWithText(app.getString(R.string.driver_not_found_end_button)).performClick()
        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
    }

    /** The device is at [latitude], [longitude]. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    private fun sentLocation() = synchronized(server.liveLocationState) { server.liveLocationState.bookings["token"] to server.liveLocationState.sharing["token"] }

    @Test
    fun whileTheDriversPageIsShownThePassengerWhoSharesTheirLocationSendsItForTheBooking() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceAt(51.5007, -0.1246)
        // The passenger chose to share their live location (the menu's share dialog keeps it so).
        app.getSharedPreferences("live_location", Context.MODE_PRIVATE).edit().putString("status", "SHARING").commit()
        bookingAt("ASSIGNING_DRIVER")
        server.moveBooking("token", "R1", "DRIVER_ON_THE_WAY", driver)
        startApp()

        runClockUntil { sentLocation() == ("b1" to (51.5007 to -0.1246)) }
        deviceAt(51.502, -0.125)
        runClockUntil { sentLocation() == ("b1" to (51.502 to -0.125)) }
    }

    @Test
    fun aPassengerWhoDoesNotShareTheirLocationSendsNone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceAt(51.5007, -0.1246)
        bookingAt("ASSIGNING_DRIVER")
        server.moveBooking("token", "R1", "DRIVER_ON_THE_WAY", driver)
        startApp()

        runClockUntil { textShown("Sam Driver") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(null to null, sentLocation())
    }
}
