/*
 * Exercises the ride history screens under Robolectric against a BackendServer. Bookings are
 * seeded as plain maps into the server's mainScreenState under TOKEN, the activity is launched
 * with ActivityScenario, and assertions read both Compose nodes and the maps the server keeps
 * after edits. Setup signs in with TOKEN before any launch so the screens load that key's
 * bookings. The wait helpers idle the main looper on every poll so work posted there runs while
 * Compose is waited on. openUpcomingDetails and openUpcomingEdit chain from the list to a
 * prebooking's details and its edit; the last test calls isInProgress directly.
 */
package com.belronex.passengerapp

import android.app.Application
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.TimePicker
import datetime.TimeFormatterImpl
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.ViewModelProvider
import app.history2.HistoryViewModel
import backend.BackendServer
import com.belronex.taxis1010.R
import backend.mainScreenState
import backend.paymentState
import bookings.isInProgress
import booking.Booking
import booking.BookingStatus
import com.belronex.passengerapp.presentation.screens.history.presentation.HistoryActivity
import menu.MenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class HistoryActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
        // Signing in here makes TOKEN the session's token, the key every seeded booking is stored
        // under.
        SessionManager(app).signIn("+441234567890", TOKEN)
    }

    /**
     * Stays null in the test that never opens history, so the teardown's close is skipped there.
     */
    private var scenario: ActivityScenario<HistoryActivity>? = null

    @After
    fun stopBackend() {
        // Closed before the server stops, and the looper drained, so the activity does no more
        // backend work once the server is gone.
        scenario?.close()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** A booking of this session, as the backend keeps it. */
    private fun addBooking(id: String, status: String, destination: String, time: String, price: Double? = null) {
        val record = mapOf(
            "id" to id, "status" to status, "pickupTime" to time, "pricing" to price?.let { mapOf("totalPrice" to it) },
            "pickupAddress" to mapOf("id" to "$id-p", "description" to "Home"), "dropOffAddress" to mapOf("id" to "$id-d", "description" to destination),
        )
        // getOrPut creates TOKEN's list on the first booking; the lock is the one the tests read
        // under.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings.getOrPut(TOKEN) { mutableListOf() }.add(record) }
    }

    /**
     * Matches by substring, so text inside a longer row counts.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitGone(text: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()
    }

    /**
     * Waits until the first element of the destination event's peeked content equals
     * destinationId; a null destination keeps it waiting.
     */
    private fun awaitDestination(host: HistoryViewModel, destinationId: Int) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        host.destination.value?.peekContent()?.first == destinationId
    }

    /** The menu's rides entry starts the activity by its class name, as this does. */
    private fun openHistory(): ActivityScenario<HistoryActivity> {
        // The menu's entry and this launch must name the same activity class, or this fails first.
        assertEquals(MenuViewModel.HISTORY, HistoryActivity::class.java.name)
        return ActivityScenario.launch(HistoryActivity::class.java).also { scenario = it }
    }

    /** Opens the history's upcoming tab and the prebooking to "Upcoming street". */
    private fun openUpcomingDetails() {
        openHistory()
        waitFor(app.getString(R.string.history_screen_tab_upcoming))
        compose.onNodeWithText(app.getString(R.string.history_screen_tab_upcoming)).performClick()
        waitFor("Upcoming street")
        compose.onNode(hasText("Upcoming street", substring = true)).performClick()
    }

    /** Opens the upcoming prebooking to "Upcoming street" and its edit. */
    private fun openUpcomingEdit() {
        openUpcomingDetails()
        waitFor(app.getString(R.string.history_prebooking_edit))
        compose.onNodeWithText(app.getString(R.string.history_prebooking_edit)).performClick()
    }

    @Test
    fun theTabsListPastActiveAndUpcomingRidesAndTheListLoadsItsNextPage() {
        // 51 past rides: a page holds 50, the oldest (street 0) is on the second page.
        (0..50).forEach { addBooking("past$it", "COMPLETED", "Street $it", "2026-11-01T10:%02d:00Z".format(it), 12.5) }
        addBooking("active", "DRIVER_ON_THE_WAY", "Active street", "2026-12-14T05:00:00Z")
        addBooking("soon", "UPCOMING_BOOKING", "Upcoming street", "2026-12-24T08:30:00Z")
        val scenario = openHistory()

        waitFor("Street 50")
        assertTrue(compose.onAllNodes(hasText("Street 0", substring = true)).fetchSemanticsNodes().isEmpty())
        // At the end of the list the next page loads: its ride comes after the 50th.
        val list = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Index 49 is the last row of the first page of 50.
        list.performScrollToIndex(49)
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Index 50 exists only once the second page has loaded; runCatching turns the
            // out-of-range failure into another try.
            runCatching { list.performScrollToIndex(50) }.isSuccess
        }
        waitFor("Street 0")

        compose.onNodeWithText("Active").performClick()
        waitFor("Active street")
        compose.onNodeWithText("Upcoming").performClick()
        waitFor("Upcoming street")

        // A tapped upcoming ride opens its prebooking details, a past one its details (route, status, price).
        var host: HistoryViewModel? = null
        // Passing the activity as owner with the application's factory gives the ViewModel
        // instance the activity uses, whose destination and selectedBooking are read below.
        scenario.onActivity { host = ViewModelProvider(it, (it.application as PassengerAppApplication).viewModelFactory(HistoryViewModel::class.java, it))[HistoryViewModel::class.java] }
        compose.onNode(hasText("Upcoming street", substring = true)).performClick()
        awaitDestination(host!!, R.id.history_prebooking_details)
        assertEquals("soon", host!!.selectedBooking?.id)
        // Goes back from the details to the tabs.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Past").performClick()
        waitFor("Street 50")
        compose.onNode(hasText("Street 50", substring = true)).performClick()
        awaitDestination(host!!, R.id.history_details)
        assertEquals("past50", host!!.selectedBooking?.id)
        waitFor("COMPLETED")
        // 12.5 is shown with two decimals and the currency code.
        compose.onNode(hasText("12.50 EUR")).assertExists()
    }

    @Test
    fun aPastRideShowsTheFeesOfItsPrice() {
        val fees = listOf(mapOf("name" to "Booking fee", "amount" to 1.5), mapOf("name" to "Airport fee", "amount" to 2.5))
        val record = mapOf(
            "id" to "past", "status" to "COMPLETED", "pickupTime" to "2026-11-01T10:00:00Z", "pricing" to mapOf("totalPrice" to 14.0, "fees" to fees),
            "pickupAddress" to mapOf("id" to "p", "description" to "Home"), "dropOffAddress" to mapOf("id" to "d", "description" to "Station road"),
        )
        synchronized(server.mainScreenState) { server.mainScreenState.bookings.getOrPut(TOKEN) { mutableListOf() }.add(record) }
        openHistory()
        waitFor("Station road")
        compose.onNode(hasText("Station road", substring = true)).performClick()

        waitFor(app.getString(R.string.history_details_fees))
        compose.onNodeWithText(app.getString(R.string.history_details_fees)).performClick()
        // Each fee shows as its name and amount with two decimals, e.g. 1.5 as "1.50 EUR".
        waitFor("Booking fee: 1.50 EUR")
        compose.onNode(hasText("Airport fee: 2.50 EUR", substring = true)).assertExists()
        // OK closes the fees dialog, and the wait below checks that the fee lines are gone.
        compose.onNodeWithText(app.getString(R.string.generic_menu_ok)).performClick()
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Booking fee", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        compose.onNode(hasText("14.00 EUR")).assertExists()
    }

    @Test
    fun anUpcomingPrebookingShowsItsDetailsAndIsAddedToTheCalendarAtItsDate() {
        addBooking("soon", "UPCOMING_BOOKING", "Upcoming street", "2026-12-24T08:30:00Z")
        openUpcomingDetails()

        waitFor(app.getString(R.string.history_prebooking_add_to_calendar))
        compose.onNodeWithText("24 Dec 2026 08:30").assertExists()
        compose.onNodeWithText(app.getString(R.string.history_prebooking_add_to_calendar)).performClick()
        // The calendar tap starts an activity whose intent is read here.
        val intent = awaitNextStartedActivity()!!
        assertEquals(Intent.ACTION_INSERT, intent.action)
        // The begin time is the pickup instant in epoch milliseconds; a missing extra gives 0 and
        // fails.
        assertEquals(java.time.Instant.parse("2026-12-24T08:30:00Z").toEpochMilli(), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun anUpcomingPrebookingIsCancelledWithAListedOrATypedReason() {
        addBooking("soon", "UPCOMING_BOOKING", "Upcoming street", "2026-12-24T08:30:00Z")
        addBooking("later", "UPCOMING_BOOKING", "Later street", "2026-12-28T08:30:00Z")
        openHistory()
        // Opens the upcoming tab and the booking to destination, then picks reason and submits.
        fun cancel(destination: String, reason: String) {
            waitFor(app.getString(R.string.history_screen_tab_upcoming))
            compose.onNodeWithText(app.getString(R.string.history_screen_tab_upcoming)).performClick()
            waitFor(destination)
            compose.onNode(hasText(destination, substring = true)).performClick()
            waitFor(app.getString(R.string.history_prebooking_cancel))
            compose.onNodeWithText(app.getString(R.string.history_prebooking_cancel)).performClick()
            waitFor(reason)
            compose.onNodeWithText(reason).performClick()
            compose.onNodeWithText(app.getString(R.string.generic_menu_submit)).performClick()
        }
        // single throws unless exactly one booking has that id.
        fun booking(id: String) = synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.single { it["id"] == id } }

        cancel("Later street", app.getString(R.string.cancellation_option_alternative_option_text))
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); booking("later")["status"] == "CANCELLED" }
        // The listed reason reaches the server as its code, not as its text.
        assertEquals("ALTERNATIVE_OPTION", booking("later")["cancellationReason"])
        // The cancelled booking leaves the list.
        waitGone("Later street")

        // Back at the list, the upcoming tab lists the other one alone; its typed reason is refused while blank.
        cancel("Upcoming street", app.getString(R.string.cancellation_option_other_text))
        // Picking the typed-reason option brings up a text field.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Narrowed to the Submit that shares a parent with the text field, so another Submit node
        // cannot match.
        val submit = compose.onNode(hasText(app.getString(R.string.generic_menu_submit)) and hasAnySibling(hasSetTextAction()))
        // Two spaces are blank, and Submit stays disabled.
        compose.onNode(hasSetTextAction()).performTextInput("  ")
        submit.assertIsNotEnabled()
        // The words are added after the two spaces, yet the assertion below expects the stored
        // comment without them.
        compose.onNode(hasSetTextAction()).performTextInput("Plans changed")
        submit.performClick()
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); booking("soon")["status"] == "CANCELLED" }
        assertEquals("Plans changed", booking("soon")["comment"])
        waitGone("Upcoming street")
    }

    @Test
    fun anUpcomingPrebookingGetsANewPickupTimeThatTheBackendKeeps() {
        addBooking("soon", "UPCOMING_BOOKING", "Upcoming street", "2026-12-24T08:30:00Z")
        // It has a stop with no id, as the backend keeps the stops of a booking placed.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.replaceAll { it + ("stops" to listOf(mapOf("description" to "King's Cross Station, London"))) } }
        openUpcomingEdit()
        waitFor(app.getString(R.string.prebooking_confirmation_change_time))
        compose.onNodeWithText(app.getString(R.string.prebooking_confirmation_change_time)).performClick()

        // Three days ahead at 09:15 in the default zone, with seconds and nanos cleared so the
        // kept instant can match exactly.
        val time = java.time.ZonedDateTime.now().plusDays(3).withHour(9).withMinute(15).withSecond(0).withNano(0)
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months run from 0, hence monthValue - 1.
            datePicker.updateDate(time.year, time.monthValue - 1, time.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // Looks up the framework's TimePicker by its resource id in the android package and
            // sets 09:15 on it.
            findViewById<TimePicker>(Resources.getSystem().getIdentifier("timePicker", "id", "android"))!!.apply { hour = 9; minute = 15 }
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        fun kept() = synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.single { it["id"] == "soon" }["pickupTime"] as String }
        // Waits until the kept time differs from the seeded one.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); kept() != "2026-12-24T08:30:00Z" }
        // Compares instants, so a different offset in the kept string does not matter.
        assertEquals(time.toInstant(), java.time.OffsetDateTime.parse(kept()).toInstant())
        // Back on the edit, which shows the new time; "Add stop" adds the address found as a stop.
        waitFor(TimeFormatterImpl("d MMM yyyy HH:mm").format(kept()))
        compose.onNodeWithText(app.getString(R.string.address_search_add_stop)).performClick()
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        waitFor("221B Baker Street, London")
        compose.onNodeWithText("221B Baker Street, London").performClick()
        fun stops() = synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.single { it["id"] == "soon" }["stops"] as? List<*> }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); stops().orEmpty().any { (it as Map<*, *>)["description"] == "221B Baker Street, London" } }
        // The seeded stop stays first and the new one is appended after it.
        assertEquals(listOf("King's Cross Station, London", "221B Baker Street, London"), stops()!!.map { (it as Map<*, *>)["description"] })
        // The pickup's line opens the pickup step: the address found becomes the pickup.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        waitFor("Home")
        // "Home" is the pickup description every seeded booking gets.
        compose.onNodeWithText("Home").performClick()
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("downing")
        waitFor("10 Downing Street, London")
        compose.onNodeWithText("10 Downing Street, London").performClick()
        fun pickup() = synchronized(server.mainScreenState) { (server.mainScreenState.bookings[TOKEN]!!.single { it["id"] == "soon" }["pickupAddress"] as Map<*, *>)["description"] }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); pickup() == "10 Downing Street, London" }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        waitFor("10 Downing Street, London")
        compose.onNodeWithText("221B Baker Street, London").assertExists()
        // Exact match: no node reads just "Home" once the pickup has changed.
        assertTrue(compose.onAllNodes(hasText("Home")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun anUpcomingPrebookingGetsAnotherDestinationFlightAndVehicleThatTheBackendKeeps() {
        addBooking("soon", "UPCOMING_BOOKING", "Upcoming street", "2026-12-24T08:30:00Z")
        // Unlike addBooking's pickup, this one carries coordinates.
        val home = mapOf("id" to "soon-p", "description" to "Home", "coordinates" to mapOf("latitude" to 51.5007, "longitude" to -0.1246))
        synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.replaceAll { it + mapOf("fleetId" to "city-taxi", "vehicleTypeId" to "sedan", "pickupAddress" to home) } }
        fun kept(key: String) = synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.single { it["id"] == "soon" }[key] }
        openUpcomingEdit()
        // The destination's line opens the destination step: the address found becomes the destination.
        waitFor(app.getString(R.string.prebooking_confirmation_add_flight))
        compose.onNodeWithText("Upcoming street").performClick()
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        waitFor("221B Baker Street, London")
        compose.onNodeWithText("221B Baker Street, London").performClick()
        // Waits on the server's drop-off, not on the screen.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); (kept("dropOffAddress") as Map<*, *>)["description"] == "221B Baker Street, London" }
        // "Add your flight" opens the flight step, whose flight the prebooking keeps.
        waitFor(app.getString(R.string.prebooking_confirmation_add_flight))
        compose.onNodeWithText(app.getString(R.string.prebooking_confirmation_add_flight)).performClick()
        waitFor(app.getString(R.string.flight_tracker_submit))
        // The flight field is found by its content description.
        compose.onNodeWithContentDescription(app.getString(R.string.flight_tracker_number_input)).performTextInput("BA1326")
        // runCatching turns the failed enabled check into another try until Submit is enabled.
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithText(app.getString(R.string.flight_tracker_submit)).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(app.getString(R.string.flight_tracker_submit)).performClick()
        // The flight is kept as a map whose "number" is the one typed.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); (kept("flight") as? Map<*, *>)?.get("number") == "BA1326" }
        waitFor("BA1326")
        // The vehicle's line opens the vehicle types of the prebooking's fleet for its route: the one tapped is kept.
        compose.onNodeWithText("sedan").performClick()
        waitFor("van")
        compose.onNode(hasText("van", substring = true)).performClick()
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); kept("vehicleTypeId") == "van" }
        // The list closes and the edit shows the vehicle type kept.
        waitGone("sedan")
        compose.onNodeWithText("van").assertExists()
    }

    @Test
    fun anUpcomingPrebookingIsPaidWithAnotherStoredMethodThatTheBackendKeeps() {
        addBooking("soon", "UPCOMING_BOOKING", "Upcoming street", "2026-12-24T08:30:00Z")
        // The booking starts out paid with one stored method.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings[TOKEN]!!.replaceAll { it + mapOf("paymentMethod" to mapOf("id" to "pm_card_4242")) } }
        // Three stored methods for TOKEN, including the booking's own.
        synchronized(server.paymentState) { server.paymentState.methodsOf(TOKEN).putAll(mapOf("pm_card_4242" to "stripe", "pm_card_1881" to "stripe", "pm_card_5555" to "stripe")) }
        // single() holds because only one booking is seeded.
        fun kept() = synchronized(server.mainScreenState) { (server.mainScreenState.bookings[TOKEN]!!.single()["paymentMethod"] as Map<*, *>)["id"] }
        openUpcomingEdit()
        // The edit's screen shows the method the prebooking is paid with; its tap lists the stored ones.
        waitFor(app.getString(R.string.offer_payment_method_card, "4242"))
        compose.onNodeWithText(app.getString(R.string.offer_payment_method_card, "4242")).performScrollTo().performClick()
        // A method removed once the list has loaded (each opening loads it again) is refused: the backend keeps the one it had and the message shows.
        waitFor("•••• 5555")
        // Removed after the list has shown it, so the tap below picks a method the server no
        // longer has.
        synchronized(server.paymentState) { server.paymentState.methodsOf(TOKEN).remove("pm_card_5555") }
        compose.onNode(hasText("•••• 5555", substring = true)).performScrollTo().performClick()
        waitFor("Pick a stored payment method")
        // The refused pick leaves the booking's method as it was.
        assertEquals("pm_card_4242", kept())
        // Reopening loads the list again before the next pick.
        compose.onNodeWithText(app.getString(R.string.offer_payment_method_card, "4242")).performScrollTo().performClick()
        waitFor("•••• 1881")
        compose.onNode(hasText("•••• 1881", substring = true)).performScrollTo().performClick()
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); kept() == "pm_card_1881" }
        waitFor(app.getString(R.string.offer_payment_method_card, "1881"))
    }

    @Test
    fun aBookingIsUnderWayFromAssigningADriverUntilItsTripCompletes() {
        // Both in-progress ends are checked here, the first assigning status and the trip
        // completing; an upcoming prebooking and a completed ride are not under way.
        assertTrue(isInProgress(Booking(status = BookingStatus.ASSIGNING_DRIVER)))
        assertTrue(isInProgress(Booking(status = BookingStatus.COMPLETING_NEARBY_TRIP)))
        assertFalse(isInProgress(Booking(status = BookingStatus.UPCOMING_BOOKING)))
        assertFalse(isInProgress(Booking(status = BookingStatus.COMPLETED)))
    }

    private companion object {
        /**
         * One token for both the session and the server's maps, so seeded and read data share a
         * key.
         */
        const val TOKEN = "history-token"
    }
}
