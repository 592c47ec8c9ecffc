/*
 * Drives the offer screen under Robolectric against a local BackendServer. Each test seeds the
 * server's state under that state's lock, reaches the offer through the shared steps and acts
 * through Compose nodes, dialogs and the NavController. It then reads what the server stored under
 * the "token" key. Navigation and screen updates advance only when posted work runs, so the
 * polling helpers idle the main looper as they wait. Expected fares and ETAs are recomputed with
 * the server's own pricing helpers from the pickup the screen holds, not hard-coded.
 */
package com.belronex.passengerapp

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.fetchDate
import addresssearch.AddressForOfferViewModel
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.durationSeconds
import backend.StubCustomField
import backend.pathDistance
import backend.standardFare
import backend.bookingState
import backend.couponState
import backend.mainScreenState
import backend.offerState
import backend.paymentState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import menu.MenuViewModel
import session.SessionManager
import java.text.NumberFormat

/** The offer screen, reached from the main screen once the pickup and the destination are set, and booking now. */
@RunWith(AndroidJUnit4::class)
class OfferBookingTest {

    /**
     * An empty rule launches no activity: the shared steps build the activities with Robolectric,
     * and the rule finds the Compose content they show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    /**
     * The shared steps add each activity controller they build here, so tearDown can destroy every
     * activity a test opened.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        // A fresh server for each test, so the payment methods, bookings and offer settings seeded
        // by one test do not reach the next.
        server = BackendServer().start()
        // A free driver near Westminster gives the pickup its ETA, which a placed booking waits for.
        synchronized(server.mainScreenState) { server.mainScreenState.freeDrivers += 51.501 to -0.125 }
    }

    @After
    fun tearDown() {
        // The PaymentsClient answers are set through static calls, so they are reset after each
        // test to keep Google Pay switched off for the tests that do not ask for it.
        PaymentsClient.answerReadyToPay(false)
        PaymentsClient.answerPaymentWith(null)
        // Activities are destroyed and the main looper drained before the server stops, so work
        // they post on the way down runs while the backend still answers.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Reaches the offer for Baker Street through the shared step and returns its NavController.
     * The search lambda lets a test do more in the search sheet before the destination is picked.
     */
    private fun offerForBakerStreet(search: (androidx.compose.ui.test.SemanticsNodeInteraction) -> Unit = { it.performTextInput("baker") }) =
        compose.offerForBakerStreet(controllers, search)

    /**
     * Idles the main looper every 10 ms until the condition holds, and fails the test once the
     * 15-second deadline passes.
     */
    private fun runMainLooperUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("Condition not met in 5 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Waits up to 60 s for the text, idling the main looper on each poll so replies that resume on
     * the main thread can update the screen.
     */
    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Creates the "token" user's method map on first use. Later ids are added to it, and a linked
     * map keeps them in insertion order.
     */
    private fun savePaymentMethod(id: String) = synchronized(server.paymentState) { server.paymentState.methods.getOrPut("token") { linkedMapOf() }[id] = "stripe" }

    /** The route's length from the pickup the sheet holds to Baker Street. */
    private fun distance(nav: NavController): Double {
        // The context of the offer's NavController is the hosting BookingActivity, whose
        // activity-scoped view model holds the pickup.
        val activity = nav.context as BookingActivity
        val pickup = ViewModelProvider(activity)[AddressForOfferViewModel::class.java].pickupAddress.value!!.coordinates!!
        // The route is measured with the server's own pathDistance, so the expected distance
        // matches the one the backend prices.
        return pathDistance(listOf(pickup.latitude to pickup.longitude, 51.5238 to -0.1586))
    }

    /** The fare of the vehicle type [type] (the sedan unless told) to Baker Street, as the backend prices the route. */
    private fun sedanFare(nav: NavController, type: String = "sedan") = server.standardFare(type, distance(nav))!!

    /**
     * Uses the default locale's currency format, so the expected text follows the test JVM's
     * locale.
     */
    private fun money(amount: Double) = NumberFormat.getCurrencyInstance().format(amount)

    @Test
    fun theOfferOfTheRouteIsBookedNowAndTheRideIsLookedFor() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        val fare = sedanFare(nav)

        // The vehicle, its fare and the saved card's last four digits must show before the booking
        // is placed.
        waitForText("sedan")
        waitForText(money(fare))
        waitForText(app.getString(R.string.offer_payment_method_card, "1234"))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))

        // Reaching the assigning-driver page is the sign that the booking went through; only then
        // is the server's record read.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // getValue throws if no booking is stored under "token", so this line also checks that a
        // booking exists.
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        assertEquals("sedan", booking["vehicleTypeId"])
        assertEquals("pm_card_1234", booking["paymentMethodId"])
        assertEquals(mapOf("totalPrice" to fare), booking["pricing"])
    }

    @Test
    fun theVehicleListShowsTheFleetsOptionsWithTheirEtasAndTheOnePickedIsBooked() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")
        // Turns the pickup ETA plus the route's duration into the shown minutes, rounding any part
        // minute up. For example, 240 + 330 = 570 s gives (570 + 59) / 60 = 10 min.
        val minutes = { pickupSeconds: Int -> "${(pickupSeconds + durationSeconds(distance(nav)) + 59) / 60} ${app.getString(R.string.generic_min)}" }
        // The sedan is expected to be 240 s away before the ride's duration is added.
        waitForText(minutes(240))

        // Tapping the vehicle row opens the fleet's vehicle list.
        compose.onNodeWithText("sedan").performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_vehicle_list }
        waitForText("van")
        // The van's pickup is expected to be 420 s away, and its fare is priced by the backend as
        // a van.
        waitForText(minutes(420))
        waitForText(money(sedanFare(nav, "van")))
        compose.onNodeWithText("van").performClick()

        // Picking a vehicle returns to the offer, which must then show the van's fare.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        waitForText(money(sedanFare(nav, "van")))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        assertEquals("van", booking["vehicleTypeId"])
        // The van's fare, not the sedan's, is what the booking is priced at.
        assertEquals(mapOf("totalPrice" to sedanFare(nav, "van")), booking["pricing"])
    }

    @Test
    fun backOnTheOfferItsRowShowsTheEtaOfferedNow() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        val minutes = { pickupSeconds: Int -> "${(pickupSeconds + durationSeconds(distance(nav)) + 59) / 60} ${app.getString(R.string.generic_min)}" }
        waitForText(minutes(240))

        // The offer's pickup delay is raised by 600 s on the server only after the first ETA has
        // shown.
        synchronized(server.offerState) { server.offerState.pickupDelaySeconds = 600 }
        // Pausing and resuming the activity brings the offer back into view, and the row must then
        // show the ETA offered now.
        controllers.last().pause().resume()

        // 240 + 600 = 840 s of pickup, so the row's minutes grow by ten.
        waitForText(minutes(840))
    }

    @Test
    fun aFareThatWentUpSinceTheOfferAsksBeforeBooking() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText(money(sedanFare(nav)))

        // The fare factor changes only after the offer's fare has been shown, so booking finds a
        // fare different from the one on screen.
        synchronized(server.offerState) { server.offerState.fareFactor = 1.5 }
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))

        waitForText(app.getString(R.string.fare_estimate_has_changed_dialog_title))
        // Nothing is booked while the dialog waits for an answer.
        assertNull(synchronized(server.bookingState) { server.bookingState.currentBookings["token"] })
        compose.onNodeWithText(app.getString(R.string.dialog_button_yes)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // sedanFare is read only after the yes, from the backend's state at that point.
        assertEquals(mapOf("totalPrice" to sedanFare(nav)), synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["pricing"] })
    }

    @Test
    fun aBookingWithoutAPaymentMethodTheBackendTakesIsRefusedWithItsMessage() {
        // No payment method is saved in this test, so the offer shows the prompt to select one.
        val nav = offerForBakerStreet()
        waitForText("sedan")
        waitForText(app.getString(R.string.booking_screen_button_selectPaymentMethod))

        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))

        // The text comes from the backend's refusal, and the screen shows it as it arrives.
        waitForText("This payment method can't pay for bookings: choose another")
        // The refusal leaves the user on the offer rather than moving on to the driver search.
        assertEquals(R.id.nav_graph_booking_offer, nav.currentDestination?.id)
        assertNull(synchronized(server.bookingState) { server.bookingState.currentBookings["token"] })
    }

    @Test
    fun aSecondRideWhileOneIsUnderWayIsBookedOnlyOnceThePassengerSaysSo() {
        savePaymentMethod("pm_card_1234")
        // The user already has one booking whose driver is on the way.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings["token"] = mutableListOf(mapOf("bookingId" to "b1", "status" to "DRIVER_ON_THE_WAY")) }
        val nav = offerForBakerStreet()
        waitForText("sedan")

        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))

        // The question is a platform AlertDialog rather than Compose content, so it is found
        // through ShadowDialog.
        runMainLooperUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have a ride under way already: book another?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing is booked before the passenger answers.
        assertNull(synchronized(server.bookingState) { server.bookingState.currentBookings["token"] })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // The second booking joins the first in the user's list, which then holds two.
        assertEquals(2, synchronized(server.mainScreenState) { server.mainScreenState.bookings.getValue("token").size })
    }

    @Test
    fun aNoteForTheDriverOfAtMost140CharactersTravelsWithTheBooking() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")

        compose.onNodeWithText(app.getString(R.string.booking_screen_button_notes)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_notes }
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // 141 characters is one more than the note may hold.
        compose.onNode(hasSetTextAction()).performTextInput("x".repeat(141))
        // Waits for the screen to settle so the check below sees the button after the long text
        // was applied.
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsNotEnabled()
        val note = "Wait at the side door"
        compose.onNode(hasSetTextAction()).performTextReplacement(note)
        // assertIsEnabled throws while the button is off, so runCatching turns it into the true or
        // false that waitUntil polls.
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        assertEquals(note, synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["notes"] })
    }

    @Test
    fun theFleetsCustomFieldsAreAskedForWithARequiredOneAndTravelWithTheBooking() {
        savePaymentMethod("pm_card_1234")
        // A single required text field, with id costCentre and label Cost centre.
        synchronized(server.offerState) { server.offerState.customFields = listOf(StubCustomField("costCentre", "text", "Cost centre", true)) }
        val nav = offerForBakerStreet()
        waitForText("sedan")
        val done = app.getString(R.string.custom_fields_done)

        // With custom fields to fill, book now opens their page instead of booking at once.
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_custom_fields }
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The required field is empty, so the done button starts off.
        compose.onNodeWithText(done).assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("CC-42")
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithText(done).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(done).performClick()

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // The booking holds each field's answer under the field's id.
        assertEquals(mapOf("costCentre" to "CC-42"), synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["customFields"] })
    }

    @Test
    fun aPickupAtAnAirportAsksForTheFlightWhoseNumberMustPassTheCheckAndTheBookingHoldsIt() {
        savePaymentMethod("pm_card_1234")
        // The airport sits at the same coordinates that deviceAtWestminster simulates for the
        // device.
        synchronized(server.offerState) { server.offerState.airports = listOf(51.5007 to -0.1246) }
        val nav = offerForBakerStreet()
        waitForText("sedan")
        val save = app.getString(R.string.flight_tracker_submit)
        // Finds an input of the flight form by its content description, which is taken from the
        // string resource given.
        fun field(label: Int) = compose.onNodeWithContentDescription(app.getString(label))

        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_caltarix }
        waitForText(save)
        field(R.string.flight_tracker_airline_input).performTextInput("British Airways")
        // A one-letter flight number keeps save disabled, even with the airline and terminal
        // filled in.
        field(R.string.flight_tracker_number_input).performTextInput("B")
        field(R.string.flight_tracker_terminal_input).performTextInput("5")
        compose.onNodeWithText(save).assertIsNotEnabled()
        // The number is padded with spaces, and the booking below holds it without them.
        field(R.string.flight_tracker_number_input).performTextReplacement(" BA1326 ")
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithText(save).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(save).performClick()

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // No time was entered, so the flight's time travels as null.
        assertEquals(
            mapOf("airline" to "British Airways", "number" to "BA1326", "time" to null, "terminal" to "5"),
            synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["flight"] },
        )
    }

    @Test
    fun theFlightInfoClosedWithoutAFlightGoesBackToTheOfferAndBooksNothing() {
        savePaymentMethod("pm_card_1234")
        synchronized(server.offerState) { server.offerState.airports = listOf(51.5007 to -0.1246) }
        val nav = offerForBakerStreet()
        waitForText("sedan")

        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_caltarix }
        waitForText(app.getString(R.string.flight_tracker_submit))
        // Closing the form without a flight must leave the offer unbooked.
        compose.onNodeWithContentDescription(app.getString(R.string.flight_tracker_close)).performClick()

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        assertNull(synchronized(server.bookingState) { server.bookingState.currentBookings["token"] })
    }

    @Test
    fun aCouponChosenOnTheOfferTravelsWithTheBooking() {
        savePaymentMethod("pm_card_1234")
        // The user is given the WELCOME10 coupon from the server's catalogue.
        synchronized(server.couponState) { server.couponState.coupons["token"] = mutableListOf(server.couponState.catalogue.getValue("WELCOME10")) }
        val nav = offerForBakerStreet()
        waitForText("sedan")

        compose.onNodeWithText(app.getString(R.string.promo_code_offer_button_title)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_coupons }
        waitForText("10% off your next ride")
        // Picking the coupon returns to the offer, which then books with it.
        compose.onNodeWithText("10% off your next ride").performClick()

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        assertEquals("WELCOME10", synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["coupon"] })
    }

    /** Sets a pickup time on the offer's trip as the pickers save it, for a time that they would not offer. */
    private fun savePickupTime(nav: NavController, time: java.time.ZonedDateTime) {
        // The view model is activity-scoped, so this is the instance the offer screen uses.
        val viewModel = ViewModelProvider(nav.context as BookingActivity)[OfferViewModelImpl::class.java]
        (viewModel.bookingRequestSender as app.booking.result.DatedBooking).date = time
        // runBlocking waits until fetchDate has finished before the test goes on.
        kotlinx.coroutines.runBlocking { viewModel.fetchDate() }
    }

    /** Taps [button] and picks [time]'s date, then its hour and minute, in the pickers' dialogs, back on [page]. */
    private fun pickPickupTime(nav: NavController, time: java.time.ZonedDateTime, button: Int = R.string.offer_screen_prebooking_later_button, page: Int = R.id.nav_graph_booking_offer) {
        // The confirmation's sheet scrolls: on the test's small screen its buttons are below its fold.
        compose.onNodeWithText(app.getString(button)).also { if (page != R.id.nav_graph_booking_offer) it.performScrollTo() }.performClick()
        // The date picker dialog opens first; the time picker follows only after its positive
        // button is tapped.
        runMainLooperUntil { ShadowDialog.getLatestDialog() is android.app.DatePickerDialog }
        val dates = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Android's DatePicker counts months from zero, so a March date (monthValue 3) is passed
        // as 2.
        dates.datePicker.updateDate(time.year, time.monthValue - 1, time.dayOfMonth)
        dates.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        runMainLooperUntil { ShadowDialog.getLatestDialog() is android.app.TimePickerDialog }
        val times = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // The TimePicker is found by the platform's own timePicker id inside the dialog's view.
        times.findViewById<android.widget.TimePicker>(android.content.res.Resources.getSystem().getIdentifier("timePicker", "id", "android"))!!.apply {
            hour = time.hour
            minute = time.minute
        }
        times.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Each flow returns to the page it started from, which the caller names.
        runMainLooperUntil { nav.currentDestination?.id == page }
    }

    @Test
    fun aRideBookedForLaterIsHeldWithItsPickupTime() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")
        // Tomorrow at 10:30 with seconds and nanoseconds zeroed, since the pickers set only hours
        // and minutes; this lets the booking's date compare equal.
        val time = java.time.ZonedDateTime.now().plusDays(1).withHour(10).withMinute(30).withSecond(0).withNano(0)

        pickPickupTime(nav, time)
        // Formatted with the pattern the button's subtitle uses, so it matches the text on screen.
        val shown = time.format(java.time.format.DateTimeFormatter.ofPattern(app.getString(R.string.booking_screen_button_book_now_subtitle_date_format)))
        // The offer keeps its vehicle, its fare and the button that books for later.
        listOf(shown, "sedan", money(sedanFare(nav))).forEach { waitForText(it) }
        // Once a pickup time is set, the book now label is gone and the prebook button replaces
        // it.
        assertTrue(compose.onAllNodesWithText(app.getString(R.string.booking_screen_button_book_now)).fetchSemanticsNodes().isEmpty())
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_prebook_state))

        // The prebook flow is not checked through navigation here, so the test waits for the
        // server to hold the booking.
        runMainLooperUntil { synchronized(server.bookingState) { server.bookingState.currentBookings["token"] } != null }
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        // Both sides become OffsetDateTime, so the check compares the instant and offset rather
        // than the text of the date.
        assertEquals(time.toOffsetDateTime(), java.time.OffsetDateTime.parse(booking["date"] as String))
        assertEquals("UPCOMING_BOOKING", booking["status"])
        assertEquals("sedan", booking["vehicleTypeId"])
        assertEquals(mapOf("totalPrice" to sedanFare(nav)), booking["pricing"])
        // Its confirmation shows the trip, the pickup time and the vehicle.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        listOf(app.getString(R.string.prebooking_confirmation_title), "221B Baker Street, London", "sedan", shown).forEach { waitForText(it) }
        // Closing it shows the upcoming booking in the history.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(app.getString(R.string.prebooking_confirmation_title))), useUnmergedTree = true).performClick()
        // Closing the confirmation starts the history screen, whose class name
        // MenuViewModel.HISTORY holds.
        assertEquals(MenuViewModel.HISTORY, awaitNextStartedActivity()?.component?.className)
    }

    @Test
    fun aRideBookedForLaterGetsANewPickupTimeAndIsAddedToTheCalendarAtIt() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")
        pickPickupTime(nav, java.time.ZonedDateTime.now().plusDays(1).withHour(10).withMinute(30))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_prebook_state))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        // Two days ahead at 18:15, with seconds and nanoseconds zeroed so the stored date compares
        // equal.
        val time = java.time.ZonedDateTime.now().plusDays(2).withHour(18).withMinute(15).withSecond(0).withNano(0)

        pickPickupTime(nav, time, R.string.prebooking_confirmation_change_time, R.id.nav_graph_booking_edit_prebooking)
        waitForText(time.format(java.time.format.DateTimeFormatter.ofPattern(app.getString(R.string.booking_screen_button_book_now_subtitle_date_format))))
        // The new time reaches the backend's booking without any further tap on the sheet.
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        assertEquals(time.toOffsetDateTime(), java.time.OffsetDateTime.parse(booking["date"] as String))

        // The sheet scrolls: on the test's small screen the second button is below its fold.
        compose.onNodeWithText(app.getString(R.string.history_prebooking_add_to_calendar)).performScrollTo().performClick()
        val intent = awaitNextStartedActivity()!!
        assertEquals(android.content.Intent.ACTION_INSERT, intent.action)
        // The calendar entry starts at the new pickup time; getLongExtra's 0 default would make
        // the check fail if the extra were missing.
        assertEquals(time.toInstant().toEpochMilli(), intent.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun aRideBookedForLaterGetsAnotherVehicleAndItsFlightFromItsConfirmation() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")
        pickPickupTime(nav, java.time.ZonedDateTime.now().plusDays(1).withHour(10).withMinute(30))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_prebook_state))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        // Reads the server's booking afresh on each call, so every check sees the latest edit.
        fun booking() = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }

        waitForText("sedan")
        // The sheet scrolls, so the vehicle row is brought into view before it is tapped.
        compose.onNodeWithText("sedan").performScrollTo().performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking_vehicle_list }
        waitForText("van")
        compose.onNodeWithText("van").performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        waitForText("van")
        // Changing the vehicle on the confirmation updates the backend's booking, including its
        // price for the van.
        assertEquals("van", booking()["vehicleTypeId"])
        assertEquals(mapOf("totalPrice" to sedanFare(nav, "van")), booking()["pricing"])

        compose.onNodeWithText(app.getString(R.string.prebooking_confirmation_add_flight)).performScrollTo().performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking_caltarix }
        waitForText(app.getString(R.string.flight_tracker_submit))
        compose.onNodeWithContentDescription(app.getString(R.string.flight_tracker_number_input)).performTextInput("BA1326")
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithText(app.getString(R.string.flight_tracker_submit)).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(app.getString(R.string.flight_tracker_submit)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        waitForText("BA1326")
        // The backend's booking holds the flight number under the flight map's number key.
        assertEquals("BA1326", (booking()["flight"] as Map<*, *>)["number"])
    }

    @Test
    fun aRideBookedForLaterGetsANewDestinationAndPickupFromItsConfirmationThatTheBackendKeeps() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")
        pickPickupTime(nav, java.time.ZonedDateTime.now().plusDays(1).withHour(10).withMinute(30))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_prebook_state))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }

        waitForText("221B Baker Street, London")
        compose.onNodeWithText("221B Baker Street, London").performScrollTo().performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking_destination }
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("tower")
        waitForText("Tower Bridge Road, London")
        compose.onNodeWithText("Tower Bridge Road, London").performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        // The backend's booking holds the new destination before the old one disappears from the
        // sheet.
        assertEquals("Tower Bridge Road, London", (booking["dropOffAddress"] as Map<*, *>)["description"])
        waitForText("Tower Bridge Road, London")
        assertTrue(compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isEmpty())
        // Tapping the pickup row, here showing 10 Downing Street, London, opens the pickup search.
        waitForText("10 Downing Street, London")
        compose.onNodeWithText("10 Downing Street, London").performScrollTo().performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking_pickup }
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("king")
        waitForText("King's Cross Station, London")
        compose.onNodeWithText("King's Cross Station, London").performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
        val again = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        // The new pickup is held by the backend as well, under pickupAddress.
        assertEquals("King's Cross Station, London", (again["pickupAddress"] as Map<*, *>)["description"])
        waitForText("King's Cross Station, London")
    }

    @Test
    fun aStopOfARideBookedForLaterIsChangedFromItsConfirmationAndTheBackendKeepsIt() {
        savePaymentMethod("pm_card_1234")
        // The search step first adds a stop at Tower Bridge Road, then types baker into the
        // destination field it was given, so the offer's route has one stop.
        offerForBakerStreet { text ->
            compose.onNodeWithText(app.getString(R.string.address_search_add_stop)).performClick()
            compose.onNodeWithText(app.getString(R.string.address_search_stop)).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("tower")
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Tower Bridge Road, London").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Tower Bridge Road, London").performClick()
            // The stop's label disappears once the stop is picked, so the destination field can be
            // typed into again.
            compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.address_search_stop)).fetchSemanticsNodes().isEmpty() }
            text.performTextReplacement("baker")
        }.let { nav ->
            waitForText("sedan")
            pickPickupTime(nav, java.time.ZonedDateTime.now().plusDays(1).withHour(10).withMinute(30))
            compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_prebook_state))
            runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
            waitForText("Tower Bridge Road, London")
            compose.onNodeWithText("Tower Bridge Road, London").performScrollTo().performClick()
            // Tapping the stop's row opens the search page for that stop.
            runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking_via }
            compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("king")
            waitForText("King's Cross Station, London")
            compose.onNodeWithText("King's Cross Station, London").performClick()
            runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_edit_prebooking }
            val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
            // The stops list holds one entry, and its description is the new stop.
            assertEquals(listOf("King's Cross Station, London"), (booking["stops"] as List<*>).map { (it as Map<*, *>)["description"] })
            waitForText("King's Cross Station, London")
        }
    }

    @Test
    fun aPickupTimeThatHasPassedIsRefusedWithItsMessage() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")

        // An hour in the past is set through the view model, since the pickers would not offer it.
        savePickupTime(nav, java.time.ZonedDateTime.now().minusHours(1))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_prebook_state))

        waitForText("The pickup time has passed: choose a later one")
        // The refused time leaves nothing booked.
        assertNull(synchronized(server.bookingState) { server.bookingState.currentBookings["token"] })
    }

    @Test
    fun aPickupTimeSoonerThanThePickersAllowIsRefusedWithItsMessage() {
        savePaymentMethod("pm_card_1234")
        val nav = offerForBakerStreet()
        waitForText("sedan")

        // Midnight of the first day offered is before the earliest time allowed.
        pickPickupTime(nav, java.time.ZonedDateTime.now().plusMinutes(30).withHour(0).withMinute(0))

        // The pickers refuse the time with a toast rather than setting it.
        assertEquals(app.getString(R.string.preBookDateTimePicker_error_tooEarly), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The offer still shows book now, so no pickup time was set.
        waitForText(app.getString(R.string.booking_screen_button_book_now))
    }

    @Test
    fun thePaymentRowOpensThePickerWhoseMethodIsBookedWith() {
        savePaymentMethod("pm_card_1234")
        savePaymentMethod("pm_card_5678")
        // Makes Google Pay ready, so the picker lists it next to the saved cards.
        PaymentsClient.answerReadyToPay(true)
        val nav = offerForBakerStreet()
        waitForText("sedan")

        waitForText(app.getString(R.string.offer_payment_method_card, "1234"))
        // The row's chevron says that it opens the picker.
        compose.onNodeWithContentDescription(app.getString(R.string.booking_screen_button_selectPaymentMethod)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_payment_methods }
        waitForText(app.getString(R.string.payment_method_google_pay))
        // The picker shows each saved card by its last four digits.
        compose.onNodeWithText("Card •••• 5678").performClick()

        waitForText(app.getString(R.string.offer_payment_method_card, "5678"))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        // The booking is made with the card picked, not with the first one saved.
        assertEquals("pm_card_5678", synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["paymentMethodId"] })
    }

    /** Picks Google Pay on the offer's payment picker and books its vehicle, saying yes to pay with it. */
    private fun bookWithGooglePay(nav: NavController) {
        waitForText("sedan")
        waitForText(app.getString(R.string.offer_payment_method_card, "1234"))
        // Tapping the payment row opens the payment method picker.
        compose.onNodeWithText(app.getString(R.string.offer_payment_method_card, "1234")).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_payment_methods }
        waitForText(app.getString(R.string.payment_method_google_pay))
        compose.onNodeWithText(app.getString(R.string.payment_method_google_pay)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        waitForText(app.getString(R.string.payment_method_google_pay))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        // Booking with Google Pay first asks whether to pay with it.
        waitForText(app.getString(R.string.offer_native_pay_dialog_message))
        compose.onNodeWithText(app.getString(R.string.dialog_button_yes)).performClick()
    }

    @Test
    fun googlePayPickedOnTheOfferPaysTheBookingWithItsToken() {
        savePaymentMethod("pm_card_1234")
        PaymentsClient.answerReadyToPay(true)
        // The payment answer carries the token under paymentMethodData.tokenizationData.token, and
        // the booking must hold it.
        PaymentsClient.answerPaymentWith("""{"paymentMethodData":{"tokenizationData":{"token":"tok_gpay_1"}}}""")
        val nav = offerForBakerStreet()
        bookWithGooglePay(nav)

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        // Google Pay is booked under the method id googlePay, with its token sent alongside.
        assertEquals("googlePay" to "tok_gpay_1", booking["paymentMethodId"] to booking["paymentToken"])
    }

    @Test
    fun googlePayDataWithoutATokenIsRefusedWithTheErrorDialog() {
        savePaymentMethod("pm_card_1234")
        PaymentsClient.answerReadyToPay(true)
        // An empty JSON object has no token, so no booking must be placed.
        PaymentsClient.answerPaymentWith("{}")
        val nav = offerForBakerStreet()
        bookWithGooglePay(nav)

        waitForText(app.getString(R.string.generic_error_message))
        assertTrue(synchronized(server.bookingState) { server.bookingState.currentBookings["token"] } == null)
    }

    @Test
    fun aBusinessMethodPickedOnTheOfferIsBookedWithOnceItsNoticeIsAcknowledged() {
        savePaymentMethod("pm_card_1234")
        savePaymentMethod("pm_card_5678")
        // Marks the second card as a business method on the server.
        synchronized(server.paymentState) { server.paymentState.businessMethodIds += "pm_card_5678" }
        PaymentsClient.answerReadyToPay(true)
        val nav = offerForBakerStreet()
        waitForText("sedan")
        waitForText(app.getString(R.string.offer_payment_method_card, "1234"))
        compose.onNodeWithText(app.getString(R.string.offer_payment_method_card, "1234")).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer_payment_methods }
        waitForText(app.getString(R.string.payment_method_google_pay))
        compose.onNodeWithText("Card •••• 5678").performClick()

        // Picking the business card shows a notice, which must be acknowledged before it becomes
        // the offer's payment method.
        waitForText(app.getString(R.string.offer_business_payment_dialog_message))
        compose.onNodeWithText(app.getString(R.string.dialog_button_ok)).performClick()
        // The notice must be gone before the offer's payment row is checked.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.offer_business_payment_dialog_message)).fetchSemanticsNodes().isEmpty() }
        waitForText(app.getString(R.string.offer_payment_method_card, "5678"))
        compose.clickWhenEnabled(app.getString(R.string.booking_screen_button_book_now))
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        assertEquals("pm_card_5678", synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token")["paymentMethodId"] })
    }
}
