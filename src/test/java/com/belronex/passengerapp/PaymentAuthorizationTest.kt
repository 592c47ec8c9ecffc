/*
 * End-to-end tests of booking from the offer screen with a card whose payment needs the bank's
 * authorisation. PaymentAuthentication.answerWith decides whether the bank authorises or refuses.
 * Each test starts a local backend that holds one free driver, one stored card for "token" and a
 * mark that this card needs authorisation. bookNow opens the offer, waits for the vehicle and card
 * rows, and can set a pickup date; book then taps the button and waits for the authorisation page.
 * The tests then follow navigation, dialogs or the next started activity, and check the server's
 * booking status and paid booking ids. Activity controllers are kept in controllers so tearDown
 * can destroy them before the server stops.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.fetchDate
import backend.BackendServer
import backend.bookingState
import backend.mainScreenState
import backend.paymentAuthorizationState
import backend.paymentState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import com.stripe.android.payments.PaymentAuthentication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Booking now from the offer with a card whose bank asks to authorise the payment (3-D Secure). */
@RunWith(AndroidJUnit4::class)
class PaymentAuthorizationTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        server = BackendServer().start()
        // Adds a free driver so the offer has a vehicle to show.
        synchronized(server.mainScreenState) { server.mainScreenState.freeDrivers += 51.501 to -0.125 }
        // The card is stored under "pm_card_3ds" with the provider "stripe". The linked map keeps
        // the stored methods in insertion order.
        synchronized(server.paymentState) { server.paymentState.methods["token"] = linkedMapOf("pm_card_3ds" to "stripe") }
        // Marks that card id as needing authorisation, which the tests rely on to reach the
        // authorisation page.
        synchronized(server.paymentAuthorizationState) { server.paymentAuthorizationState.methodsRequiringAuthorization["token"] = mutableSetOf("pm_card_3ds") }
    }

    @After
    fun tearDown() {
        // The answer persists past this test instance, so it is set back to refusing before the
        // next test. refusedThenBookedAgain depends on false meaning a refusal.
        PaymentAuthentication.answerWith(false)
        // Destroys each activity in lifecycle order, then idles the main looper to run callbacks
        // posted during teardown. The server stops only after that.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Signs in at Westminster, sets Baker Street as the destination and books from the offer, now or for [pickupTime]. */
    private fun bookNow(pickupTime: java.time.ZonedDateTime? = null): NavController {
        val nav = compose.offerForBakerStreet(controllers)
        val activity = nav.context as BookingActivity
        // Waits up to 60 s for each label. The card row's label is formatted with "_3ds", the end
        // of the stored card id.
        listOf("sedan", app.getString(R.string.offer_payment_method_card, "_3ds")).forEach { text ->
            compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        }
        val offer = ViewModelProvider(activity)[OfferViewModelImpl::class.java]
        // Only a pickupTime selects the dated path. The request sender is cast to DatedBooking and
        // given the date, and fetchDate is run to completion before booking. If the sender is not
        // a DatedBooking, the cast throws ClassCastException.
        pickupTime?.let { (offer.bookingRequestSender as app.booking.result.DatedBooking).date = it; kotlinx.coroutines.runBlocking { offer.fetchDate() } }
        book(nav, later = pickupTime != null)
        return nav
    }

    /** Taps the offer's book button, now or [later], once it is enabled, and waits for the authorization page it opens. */
    private fun book(nav: NavController, later: Boolean) {
        compose.clickWhenEnabled(app.getString(if (later) R.string.booking_screen_button_book_prebook_state else R.string.booking_screen_button_book_now))
        // A ride booked for later takes the prebooking's page.
        val page = if (later) R.id.nav_graph_prebooking_action_authorization_required else R.id.nav_graph_booking_booking_payment_authorization
        // Whether the ride is now or later decides which authorisation destination the test waits
        // for.
        runMainLooperUntil { nav.currentDestination?.id == page }
    }

    private fun runMainLooperUntil(condition: () -> Boolean) {
        // The 10 s deadline is wall-clock time. Each pass runs posted main-thread work, then
        // sleeps 10 ms so work on other threads, such as server replies, can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("Condition not met in 10 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * getValue throws NoSuchElementException when no booking is held for "token", so this is
     * called only where a booking must exist.
     */
    private fun currentBooking() = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }

    @Test
    fun aPaymentTheBankAuthorisesIsConfirmedAndTheRideIsLookedFor() {
        PaymentAuthentication.answerWith(true)
        val nav = bookNow()
        // The authorisation page's title is shown before the bank's answer moves the flow on.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.payment_authorization_title)).fetchSemanticsNodes().isNotEmpty() }

        // Once authorised, the app confirms the booking and navigates to the driver-search screen.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        assertEquals("ASSIGNING_DRIVER", currentBooking()["status"])
        // The booking must be both confirmed and recorded as paid on the server.
        assertTrue(synchronized(server.paymentState) { currentBooking()["bookingId"] in server.paymentState.paidBookingIds })
    }

    @Test
    fun aPaymentTheBankRefusesGoesBackToTheOfferWhereTheBookingTriedAgainIsConfirmed() {
        // The bank refuses the first attempt and authorises the second.
        val nav = refusedThenBookedAgain(later = false)

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking_assigning_driver }
        assertEquals("ASSIGNING_DRIVER", currentBooking()["status"])
    }

    @Test
    fun aRideBookedForLaterWhosePaymentTheBankRefusesGoesBackToTheOfferWhereTheBookingTriedAgainIsHeld() {
        refusedThenBookedAgain(later = true)

        // A later ride ends by starting the history activity. The safe calls turn a missing
        // activity into a failed assertion on null instead of an exception.
        assertEquals("com.belronex.passengerapp.presentation.screens.history.presentation.HistoryActivity", awaitNextStartedActivity(10_000)?.component?.className)
        assertEquals("UPCOMING_BOOKING", currentBooking()["status"])
    }

    /** Books now or [later] with the card, which the bank refuses, back to the offer; there books again, the bank now authorising. */
    private fun refusedThenBookedAgain(later: Boolean): NavController {
        // A pickup one day ahead makes the booking a ride for later.
        val nav = bookNow(if (later) java.time.ZonedDateTime.now().plusDays(1) else null)
        // The refusal is shown as a dialog, so the test waits until one is showing.
        runMainLooperUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.payment_authorization_refused), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The booking placed, whose payment the bank refused, is aborted.
        assertTrue(synchronized(server.bookingState) { "token" !in server.bookingState.currentBookings })
        // Confirming the dialog returns to the offer.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        // The refused attempt must leave no paid booking behind.
        assertTrue(synchronized(server.paymentState) { server.paymentState.paidBookingIds.isEmpty() })
        // Switches the bank's answer before booking again, so the second attempt is authorised.
        PaymentAuthentication.answerWith(true)
        book(nav, later)
        return nav
    }

    @Test
    fun aRideBookedForLaterWhosePaymentTheBankAuthorisesIsHeldAsUpcoming() {
        PaymentAuthentication.answerWith(true)
        // A pickup one day ahead books for later, and the bank authorises on the first attempt.
        bookNow(java.time.ZonedDateTime.now().plusDays(1))

        assertEquals("com.belronex.passengerapp.presentation.screens.history.presentation.HistoryActivity", awaitNextStartedActivity(10_000)?.component?.className)
        assertEquals("UPCOMING_BOOKING", currentBooking()["status"])
    }
}
