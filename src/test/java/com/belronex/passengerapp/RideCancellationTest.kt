/*
 * Checks cancelling a booked ride from the booking screens against a local BackendServer. Each
 * test places a booking through placeBooking and may then move it on the server: to
 * DRIVER_ON_THE_WAY with a driver, or later to REQUIRES_BOOKING_CONFIRMATION. It opens Cancel,
 * picks a reason in the list for that state, and submits. Back on pickup_address, the server's
 * only main-screen booking for "token" must show CANCELLED, the reason code, and any typed
 * comment. runClockUntil advances the main looper's clock one second at a time so the screens move
 * on without real waiting.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.TrackedDriver
import backend.bookingState
import backend.mainScreenState
import backend.moveBooking
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RideCancellationTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    private val controllers = mutableListOf<ActivityController<*>>()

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

    /** The reference of the booking placed. */
    private lateinit var reference: String

    /** A booking placed through the offer, its driver on the way (else still looked for), its page shown. */
    private fun startWithDriverOnTheWay(assigned: Boolean = true): NavController {
        // placeBooking records its controllers for teardown and returns the nav controller and the
        // booking's reference.
        val (nav, placed) = compose.placeBooking(server, controllers)
        // Kept for the later server.moveBooking calls, which name the booking by it.
        reference = placed
        // When assigned is false the booking is left as placed, with a driver still being looked
        // for.
        if (assigned) server.moveBooking("token", reference, "DRIVER_ON_THE_WAY", TrackedDriver("Sam Driver", "+447700900123", "Blue Toyota Prius", 51.51 to -0.12))
        return nav
    }

    /** Runs the main looper a second of its clock at a time until [condition] holds; thirty seconds of real time at most. */
    private fun runClockUntil(condition: () -> Boolean) {
        // The deadline is wall-clock time, not looper time, so a condition that never holds fails
        // with a message instead of looping forever. The short sleep gives the server's threads
        // real time between clock steps.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("Condition not met in time", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
    }

    /**
     * Returns false instead of failing when nothing matches, so it can be polled.
     */
    private fun textShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Cancel on the page shown, then [reason] in the list (of destination [list]), and submit it. */
    private fun cancelWith(nav: NavController, reason: String, list: Int = R.id.ride_tracking_driver_details_cancellation_reasons) {
        val cancel = app.getString(R.string.elnoVia_screen_button_cancel)
        runClockUntil { textShown(cancel) }
        compose.onNodeWithText(cancel).performClick()
        // Waits for both the reason list of the expected destination and the chosen reason to be
        // shown.
        runClockUntil { nav.currentDestination?.id == list && textShown(reason) }
        // Submit stays disabled until a reason is picked.
        compose.onNodeWithText(app.getString(R.string.generic_menu_submit)).assertIsNotEnabled()
        compose.onNodeWithText(reason).performClick()
        compose.onNodeWithText(app.getString(R.string.generic_menu_submit)).performClick()
    }

    /**
     * single() fails unless the server holds exactly one main-screen booking for "token".
     */
    private fun cancelledBooking() = synchronized(server.mainScreenState) { server.mainScreenState.bookings["token"]!!.single() }

    @Test
    fun theUserCancelsARideWithItsDriverForAListedReasonThenBooksAgainFromTheMainScreen() {
        val nav = startWithDriverOnTheWay()

        // Choosing the alternative-option text is sent as ALTERNATIVE_OPTION.
        cancelWith(nav, app.getString(R.string.cancellation_option_alternative_option_text))

        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
        assertEquals("CANCELLED", cancelledBooking()["status"])
        assertEquals("ALTERNATIVE_OPTION", cancelledBooking()["cancellationReason"])
        // The pickup sheet it goes back to books the next ride.
        compose.pickBakerStreetAsTheDestination()
        // A new destination leads to the offer, which must list "sedan" before Book now is tapped.
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer && textShown("sedan") }
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // The new booking is on the server as ASSIGNING_DRIVER; getValue throws if there is none.
        assertEquals("ASSIGNING_DRIVER", synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }["status"])
    }

    @Test
    fun whileADriverIsLookedForTheUserCancelsFromTheTripsDetails() {
        val nav = startWithDriverOnTheWay(assigned = false)
        // While a driver is looked for, Cancel is reached through the trip details, not the page
        // itself.
        val details = app.getString(R.string.assigning_driver_trip_details_button)
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver && textShown(details) }
        compose.onNodeWithText(details).performClick()
        // The details are loaded once the booking's address is shown.
        runClockUntil { textShown("10 Downing Street, London") }

        // This state has its own reason list; the wait-time text is sent as WAIT_TIME.
        cancelWith(nav, app.getString(R.string.cancellation_option_wait_time_text), R.id.ride_tracking_assigning_driver_cancellation_reasons)

        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
        assertEquals("CANCELLED", cancelledBooking()["status"])
        assertEquals("WAIT_TIME", cancelledBooking()["cancellationReason"])
    }

    @Test
    fun theUserCancelsARideWithItsDriverForATypedReasonButNotAnEmptyOne() {
        val nav = startWithDriverOnTheWay()

        cancelWith(nav, app.getString(R.string.cancellation_option_other_text))
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_driver_details_custom_cancellation_reason && textShown("") }
        // The Submit chosen is the one beside a text field, which is the one on the typed-reason
        // page.
        val submit = compose.onNode(hasText(app.getString(R.string.generic_menu_submit)) and hasAnySibling(hasSetTextAction()))
        runClockUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Submit starts disabled with an empty field.
        submit.assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        // Spaces alone keep it disabled.
        submit.assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("The pickup moved")
        submit.performClick()

        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
        assertEquals("CANCELLED", cancelledBooking()["status"])
        assertEquals("OTHER", cancelledBooking()["cancellationReason"])
        // The stored comment equals the typed words alone, without the three spaces typed first.
        assertEquals("The pickup moved", cancelledBooking()["comment"])
    }

    /** The booking waits for its confirmation: its page's cancel opens the waiting-confirmation list. */
    private fun startWaitingForConfirmation(): NavController = startWithDriverOnTheWay(assigned = false).also { nav ->
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver && textShown(app.getString(R.string.assigning_driver_trip_details_button)) }
        // No driver is passed for this status.
        server.moveBooking("token", reference, "REQUIRES_BOOKING_CONFIRMATION")
        // The page's Cancel asks for the reasons of the booking that the page has read.
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_pending && pendingPage()?.requireViewModel()?.booking != null }
    }

    /**
     * Assumes the last recorded controller holds a BookingActivity. Returns null until the pending
     * fragment is among the nav host's children.
     */
    private fun pendingPage() = ((controllers.last().get() as BookingActivity).supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<com.belronex.passengerapp.presentation.screens.booking.elnovia.pending.PendingElnoViaFragment>().firstOrNull()

    @Test
    fun whileTheBookingWaitsForItsConfirmationTheUserCancelsForAListedReason() {
        val nav = startWaitingForConfirmation()

        // This state's own list; the booking-update text is sent as BOOKING_UPDATE.
        cancelWith(nav, app.getString(R.string.cancellation_option_booking_update_text), R.id.ride_tracking_waiting_confirmation_cancellation_reasons)

        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
        assertEquals("CANCELLED", cancelledBooking()["status"])
        assertEquals("BOOKING_UPDATE", cancelledBooking()["cancellationReason"])
    }

    @Test
    fun whileTheBookingWaitsForItsConfirmationTheUserCancelsForATypedReason() {
        val nav = startWaitingForConfirmation()

        cancelWith(nav, app.getString(R.string.cancellation_option_other_text), R.id.ride_tracking_waiting_confirmation_cancellation_reasons)
        // Choosing Other opens this state's typed-reason page.
        runClockUntil { nav.currentDestination?.id == R.id.ride_tracking_waiting_confirmation_custom_cancellation_reason }
        runClockUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Booked twice")
        compose.onNode(hasText(app.getString(R.string.generic_menu_submit)) and hasAnySibling(hasSetTextAction())).performClick()

        runClockUntil { nav.currentDestination?.id == R.id.pickup_address }
        assertEquals("OTHER", cancelledBooking()["cancellationReason"])
        assertEquals("Booked twice", cancelledBooking()["comment"])
    }
}
