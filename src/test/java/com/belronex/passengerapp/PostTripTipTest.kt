/*
 * Tests for the post-trip tip. One full flow places a booking, has the server finish it, reopens
 * the app through the launcher, and sends a preset and then a custom tip. Another shows that a
 * booking whose tip was turned down does not open the tip screen. A third calls PaymentUseCase
 * directly to see the server's refusals. Finished rides are added to mainScreenState.bookings
 * under "token", and tipOf reads the "tip" map the server recorded on a ride. runClockUntil moves
 * the main looper's clock forward a second per pass, so delayed tasks come due, which idle() alone
 * would not do.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.result.DataResultError
import app.result.DataResultSuccess
import app.tipping.PaymentRequest
import app.tipping.PaymentUseCase
import app.tipping.PostTripTipViewModels
import backend.BackendServer
import backend.TrackedDriver
import backend.bookingState
import backend.moveBooking
import backend.mainScreenState
import backend.paymentState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import session.SessionManager
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class PostTripTipTest {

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

    /**
     * Appends a completed ride under "token", creating the list if none exists. Its payment method
     * defaults to "pm1".
     */
    private fun finishedRide(id: String, paymentMethodId: String = "pm1") = synchronized(server.mainScreenState) {
        server.mainScreenState.bookings.getOrPut("token") { mutableListOf() } +=
            mapOf("bookingId" to id, "status" to "COMPLETED", "paymentMethodId" to paymentMethodId)
    }

    private fun tipOf(id: String) = synchronized(server.mainScreenState) {
        // first throws if no ride has that id. The result is null when the ride has no tip yet.
        server.mainScreenState.bookings["token"].orEmpty().first { it["bookingId"] == id }["tip"] as Map<*, *>?
    }

    /**
     * Leaves a session with the token, names and accepted terms in place before the launcher runs.
     */
    private fun signIn() = SessionManager(app).apply {
        signIn("+441234567890", "token")
        updateNames("Ada", "Lovelace", "")
        update(events.TermsAcceptedEvent)
    }

    /** Signs in and starts the launcher; the main screen it opens, with its start-screen navigation run. */
    private fun mainScreenFromLauncher(): BookingActivity {
        signIn()
        controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // The launcher starts BookingActivity. The test builds that activity from the intent the
        // launcher started.
        return Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!).setup().also { controllers += it }.get()
    }

    private fun destinationOf(activity: BookingActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController.currentDestination?.id

    /** Runs the main looper a second of its clock at a time until [condition] holds; thirty seconds of real time at most. */
    private fun runClockUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("Condition not met in 60 s", System.currentTimeMillis() < deadline)
            // Advances the looper's clock by one second and runs whatever comes due. The deadline
            // itself is checked against wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
    }

    private fun tap(text: String) {
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // Takes the first match, because the same text can appear on more than one node, as it
        // does after a preset is picked.
        compose.onAllNodesWithText(text)[0].performClick()
    }

    private fun customTip(amount: String) {
        tap(app.getString(R.string.ride_summary_custom_tip))
        // The custom amount field is found as the node that accepts text input.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(amount)
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()
    }

    @Test
    fun aFinishedRideOpensThePostTripTipWhichSendsAPresetThenCustomTipToTheBackend() {
        val (_, reference) = compose.placeBooking(server, controllers)
        val id = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["bookingId"] as String }
        // The app is closed during the ride, which the driver side finishes.
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
        // The server moves the booking through JOURNEY_STARTED with a tracked driver and then to
        // COMPLETED.
        server.moveBooking("token", reference, "JOURNEY_STARTED", TrackedDriver("Sam Driver", "+447700900123", "Blue Toyota Prius", 51.51 to -0.12))
        server.moveBooking("token", reference, "COMPLETED")
        val activity = mainScreenFromLauncher()
        runClockUntil { destinationOf(activity) == R.id.tip_post_trip }

        tap("€3.00")
        // Picking the €3.00 preset makes that amount appear on a second node as well.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("€3.00").fetchSemanticsNodes().size == 2 }
        customTip("0.5")
        // 0.5 is below the minimum, so a toast names €1.00 as the lowest tip allowed.
        runClockUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ride_summary_error_low_tip_payment_message, "€1.00") }
        customTip("4")
        // A custom amount of 4 is offered as €4.00, which is then picked and sent.
        tap("€4.00")
        tap(app.getString(R.string.ride_summary_send_tip))
        tap(app.getString(R.string.generic_confirm))

        // After the tip is sent, the app returns to the pickup-address screen.
        runClockUntil { destinationOf(activity) == R.id.pickup_address }
        assertEquals(mapOf("amount" to 4.0, "currency" to "EUR", "paymentMethodId" to "pm_card_1234"), tipOf(id))
    }

    @Test
    fun aTipTurnedDownIsNotAskedForAgain() {
        finishedRide("b9")
        // Stores b9 as the last booking whose tip was turned down, before the app starts.
        app.getSharedPreferences(PostTripTipViewModels.PREFERENCES, 0).edit()
            .putString("LAST_DENIED_TIP_POST_TRIP_BOOKING_ID", "b9").commit()
        val activity = mainScreenFromLauncher()
        // The app shows a snackbar instead of the tip screen and stays on the pickup-address
        // screen.
        runClockUntil { activity.viewModel.snackbarState.value != null }
        assertEquals(R.id.pickup_address, destinationOf(activity))
    }

    @Test
    fun theBackendRefusesASecondTipAndOneWithoutTheStoredPaymentMethod() = runBlocking {
        // Only "pm1" is stored, so b2, which uses "gone", pays with a method the server does not
        // hold.
        synchronized(server.paymentState) { server.paymentState.methods["token"] = mutableMapOf("pm1" to "stripe") }
        finishedRide("b1")
        finishedRide("b2", paymentMethodId = "gone")
        signIn()
        val pay = PaymentUseCase((app as PassengerAppApplication).backend.api())

        // The first tip for b1 succeeds. Repeating it is refused as a duplicate, and b2's tip is
        // refused for its payment method.
        assertTrue(pay.pay(PaymentRequest("b1", 2.0, "EUR")) is DataResultSuccess)
        assertEquals("DUPLICATE_PAYMENT", (pay.pay(PaymentRequest("b1", 2.0, "EUR")) as DataResultError).error.code)
        assertEquals("PAYMENT_METHOD_NOT_ALLOWED", (pay.pay(PaymentRequest("b2", 2.0, "EUR")) as DataResultError).error.code)
        // Only the first tip is recorded on b1.
        assertEquals(2.0, tipOf("b1")!!["amount"])
    }
}
