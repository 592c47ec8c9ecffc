/*
 * Drives the delivery order flow of BookingActivity against a local backend under one session
 * token. A shared setup signs in with one card and fakes the device location. It then picks a
 * drop-off from the pickup sheet, goes back to the sheet and opens the delivery form from its
 * chip, waiting until the form shows the route and its fare. The tests send orders and read what
 * the backend stored, change the pickup or drop-off through their search pages, and hold the
 * backend's offer answer to race a route change. They also pass the bank's authorization page and
 * check that an unnamed order is refused. Navigation is followed by polling the NavController's
 * current destination with the main looper idled.
 */
package com.belronex.passengerapp

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.bookingState
import backend.deliveryOrders
import backend.offerState
import backend.paymentAuthorizationState
import backend.paymentState
import backend.pickupState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import com.stripe.android.payments.PaymentAuthentication
import delivery.DeliveryRepository
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import results.ActionResult
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class DeliveryOrderTest {

    /**
     * The rule is empty because activities are built by hand through Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    /**
     * Activities built in a test, torn down in tearDown.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        // Resets the bank's answer to refusal, so a test that set it to true does not carry it
        // into the next one.
        PaymentAuthentication.answerWith(false)
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Signs in at 10 Downing Street with a card, sets Baker Street as the drop-off and taps the sheet's
     * delivery chip; the order form is priced.
     */
    private fun deliveryFromThePickupSheet(): Pair<BookingActivity, NavController> {
        // A named session with accepted terms, under the token that keys the backend's state read
        // in the assertions.
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        // One payment method, card-1, under this token, written under the map's lock as every
        // access to the backend's state here is.
        synchronized(server.paymentState) { server.paymentState.methods["token"] = linkedMapOf("card-1" to app.getString(R.string.payment_provider_name)) }
        // Location permission and a simulated GPS fix let the app find the pickup from the
        // device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5040; longitude = -0.1270; time = System.currentTimeMillis() }
        )
        controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val activity = compose.bookingActivityWithItsMap(awaitNextStartedActivity()!!, controllers)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        // Waits for the search field that tapping the destination prompt brings up.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("221B Baker Street, London").performClick()
        // The search field disappearing shows that the drop-off was chosen and its page closed.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // Pickup and drop-off open the ride's offer: the user goes back to the sheet for the parcel.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_offer }
        // Back is pressed on the UI thread and returns from the offer to the pickup sheet.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        runMainLooperUntil { nav.currentDestination?.id == R.id.pickup_address }
        // The sheet finds the pickup's address again on its return.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }
        // Waits for the delivery chip, found by its label, before tapping it.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.delivery_banner_label_accessibility)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.delivery_banner_label_accessibility)).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery }
        // The offer priced for the route shows with the payment method.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("card-1").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
        // 221B Baker Street is 3.1 km from 10 Downing Street: the courier's bike at 2.00 plus 0.80 a km.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.delivery_form_fare, 4.50)).fetchSemanticsNodes().isNotEmpty() }
        return activity to nav
    }

    /** Clicks through the node's action: the sheet's lower part lies below the window, where no touch lands. */
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Polls until the condition holds, idling the main looper and sleeping 10 ms each round so
     * navigation and posted work can proceed. It fails the test once the 15 000 ms deadline
     * passes.
     */
    private fun runMainLooperUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("Condition not met in 5 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aDeliveryFromThePickupSheetIsPricedScheduledPaidAndSent() {
        // Only the activity is needed, so the NavController is not destructured.
        val (activity) = deliveryFromThePickupSheet()

        compose.onNodeWithText(app.getString(R.string.delivery_form_order_reference)).performTextInput("ORD-7")
        compose.onNodeWithText(app.getString(R.string.delivery_form_name)).performTextInput("Grace Hopper")
        compose.onNodeWithText(app.getString(R.string.delivery_form_schedule)).tap()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 0, 15) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("2027-01-15").fetchSemanticsNodes().isNotEmpty() }
        // Tapping the payment method opens a list dialog, and item 0 is card-1, the only method
        // set up.
        compose.onNodeWithText("card-1").tap()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        compose.onNodeWithText(app.getString(R.string.delivery_form_confirmation_link)).tap()

        // Sending returns the sheet to the pickup page, which marks the order as gone through.
        runMainLooperUntil { activity.currentPageFragment() is PickupAddressFragment }
        // single fails unless exactly one order is stored under the token.
        val order = synchronized(server.deliveryOrders) { server.deliveryOrders["token"].orEmpty().single() }
        assertEquals("Grace Hopper", order.name)
        assertEquals("ORD-7", order.orderReference)
        assertEquals("221B Baker Street, London", order.destination)
        assertEquals("card-1", order.paymentMethodId)
        // The stored date must start with the chosen day. The rest of the string is not checked.
        assertTrue(order.date!!.startsWith("2027-01-15"))
        // The stored fare matches the form's 4.50 within 0.001.
        assertEquals(4.50, order.fare, 0.001)
        // The order is the passenger's delivery under way.
        assertEquals("ORD-7", synchronized(server.pickupState) { server.pickupState.deliveries["token"] })

        // A second parcel started from the chip is for as soon as possible, not for the first one's day.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.delivery_banner_label_accessibility)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.delivery_banner_label_accessibility)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.delivery_form_fare, 4.50)).fetchSemanticsNodes().isNotEmpty() }
        // The form opens in the as-soon-as-possible state rather than on the first order's day.
        compose.onNodeWithText(app.getString(R.string.delivery_form_asap_state)).assertExists()
        compose.onNodeWithText(app.getString(R.string.delivery_form_name)).performTextInput("Alan Turing")
        compose.onNodeWithText(app.getString(R.string.delivery_form_confirmation_link)).tap()
        runMainLooperUntil { activity.currentPageFragment() is PickupAddressFragment }
        // Two orders are now stored under the token, and the last one is the second.
        val second = synchronized(server.deliveryOrders) { server.deliveryOrders.getValue("token") }.let { assertEquals(2, it.size); it.last() }
        assertEquals("Alan Turing", second.name)
        // No date is sent for an as-soon-as-possible order.
        assertNull(second.date)
    }

    @Test
    fun theDropOffIsChangedThroughItsSearchAndPricedAgain() {
        val (activity, nav) = deliveryFromThePickupSheet()

        // Focus, not a click, opens the drop-off's search page.
        compose.onNodeWithText("221B Baker Street, London").performSemanticsAction(SemanticsActions.RequestFocus)
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery_destination }
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.delivery_form_destination_title)).fetchSemanticsNodes().isNotEmpty() }
        // A text that no address holds finds none; the field is cleared before the next search.
        compose.onNode(hasSetTextAction()).performTextInput("nowhere")
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.addresses_screen_addressNotFound)).fetchSemanticsNodes().isNotEmpty() }
        // The clear button empties the field so that the next text starts a new search.
        compose.onNodeWithContentDescription(app.getString(R.string.address_search_clear)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.addresses_screen_addressNotFound)).fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("tower")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Tower Bridge Road, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tower Bridge Road, London").performClick()

        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Tower Bridge Road, London").fetchSemanticsNodes().isNotEmpty() }
        // The application's delivery repository holds the form's pickup, drop-off and offer.
        val repository = (app as PassengerAppApplication).deliveryRepository
        assertEquals("Tower Bridge Road, London", repository.destination?.description)
        // Tower Bridge Road lies farther from the pickup than Baker Street: the offer is priced again, higher.
        runMainLooperUntil { (repository.offer?.fare ?: 0.0) > 4.50 }

        // The pickup's search closes as the booking flow's pickup step does, back to the form.
        compose.onNodeWithText("10 Downing Street, London").performSemanticsAction(SemanticsActions.RequestFocus)
        // Focus on the pickup opens its own search page.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery_pickup }
        compose.onNode(hasSetTextAction()).performTextInput("king")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("King's Cross Station, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("King's Cross Station, London").performClick()
        // Choosing a result returns to the form with the new pickup held in the repository.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery }
        assertEquals("King's Cross Station, London", repository.pickup?.description)
    }

    @Test
    fun aPickupChosenWhileTheDropOffsPriceWasOnItsWayIsPricedAndSentWithTheNewRoute() {
        val (activity, nav) = deliveryFromThePickupSheet()
        val repository = (app as PassengerAppApplication).deliveryRepository

        compose.onNodeWithText("221B Baker Street, London").performSemanticsAction(SemanticsActions.RequestFocus)
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery_destination }
        compose.onNode(hasSetTextAction()).performTextInput("tower")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Tower Bridge Road, London").fetchSemanticsNodes().isNotEmpty() }
        // The backend holds the new drop-off's price until "Pickup" is tapped; it comes in on the pickup's search page.
        synchronized(server.offerState) {
            // Inside the lock on offerState, the drop-off is chosen and the pickup's search is
            // opened before the backend can answer with the new price.
            compose.onNodeWithText("Tower Bridge Road, London").performClick()
            runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery }
            compose.onNodeWithText("10 Downing Street, London").performSemanticsAction(SemanticsActions.RequestFocus)
            runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery_pickup }
        }
        // Once the lock is released, the held price arrives while the pickup page is still open.
        runMainLooperUntil { repository.offer != null }
        compose.onNode(hasSetTextAction()).performTextInput("king")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("King's Cross Station, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("King's Cross Station, London").performClick()
        // The new pickup replaces the one the late offer was priced for, so the form must be
        // priced again for the new route.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery }

        // King's Cross Station to Tower Bridge Road is 4.4 km: the courier's bike at 2.00 plus 0.80 a km.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.delivery_form_fare, 5.50)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.delivery_form_name)).performTextInput("Grace Hopper")
        compose.onNodeWithText(app.getString(R.string.delivery_form_confirmation_link)).tap()
        runMainLooperUntil { activity.currentPageFragment() is PickupAddressFragment }
        // The single order carries the new pickup, the changed drop-off and the fare for that
        // route.
        val order = synchronized(server.deliveryOrders) { server.deliveryOrders["token"].orEmpty().single() }
        assertEquals("King's Cross Station, London", order.pickup)
        assertEquals("Tower Bridge Road, London", order.destination)
        assertEquals(5.50, order.fare, 0.001)
    }

    @Test
    fun aDeliveryWhosePaymentTheBankAuthorisesIsConfirmedThroughItsAuthorizationPage() {
        // The bank's answer is set to authorise before the order is sent.
        PaymentAuthentication.answerWith(true)
        val (activity, nav) = namedDeliveryPaidByACardTheBankAsksToAuthorise()
        sentAndConfirmedThroughItsAuthorizationPage(activity, nav)
    }

    @Test
    fun aDeliveryWhosePaymentTheBankRefusedIsSentAgainAndConfirmedOnceAuthorised() {
        // Without answerWith(true) the payment is refused, as the dialog below shows.
        val (activity, nav) = namedDeliveryPaidByACardTheBankAsksToAuthorise()
        compose.onNodeWithText(app.getString(R.string.delivery_form_confirmation_link)).tap()
        // Waits until the refusal dialog is showing.
        runMainLooperUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.payment_authorization_refused), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissing the dialog returns to the form.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery }

        // Now the bank authorises, so the same order can go through.
        PaymentAuthentication.answerWith(true)
        sentAndConfirmedThroughItsAuthorizationPage(activity, nav)
    }

    /** The order form priced and named, its card one whose bank asks to authorise its payments. */
    private fun namedDeliveryPaidByACardTheBankAsksToAuthorise(): Pair<BookingActivity, NavController> {
        // Marks card-1 as needing authorization for this token before the form is set up.
        synchronized(server.paymentAuthorizationState) { server.paymentAuthorizationState.methodsRequiringAuthorization["token"] = mutableSetOf("card-1") }
        val (activity, nav) = deliveryFromThePickupSheet()
        compose.onNodeWithText(app.getString(R.string.delivery_form_name)).performTextInput("Grace Hopper")
        return activity to nav
    }

    /** Sends the order, which passes its authorization page, is confirmed at the backend and paid, and the sheet goes back to the pickup. */
    private fun sentAndConfirmedThroughItsAuthorizationPage(activity: BookingActivity, nav: NavController) {
        compose.onNodeWithText(app.getString(R.string.delivery_form_confirmation_link)).tap()
        // The order first reaches the authorization page, and only then does the sheet return to
        // the pickup.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_delivery_payment_authorization }
        runMainLooperUntil { activity.currentPageFragment() is PickupAddressFragment }
        // The backend's current booking for the token is the confirmed delivery.
        val booking = synchronized(server.bookingState) { server.bookingState.currentBookings.getValue("token") }
        assertEquals("ASSIGNING_DRIVER", booking["status"])
        // The delivery counts as paid only if its booking id is among the backend's paid bookings.
        assertTrue(synchronized(server.paymentState) { booking["bookingId"] in server.paymentState.paidBookingIds })
    }

    @Test
    fun aDeliveryWithoutANameIsRefusedByTheFormAndByTheBackend() {
        deliveryFromThePickupSheet()

        compose.onNodeWithText(app.getString(R.string.delivery_form_confirmation_link)).tap()
        // The form refuses locally: a dialog shows and nothing is sent.
        runMainLooperUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.delivery_form_refused), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertTrue(synchronized(server.deliveryOrders) { server.deliveryOrders["token"].isNullOrEmpty() })

        // The backend refuses an order without a name, as it refuses one whose route has no vehicle.
        val repository = (app as PassengerAppApplication).deliveryRepository
        // Sending straight through the repository with a null request also fails.
        assertTrue(runBlocking { repository.sendRequest(null) } is ActionResult.Failure)
        // A new repository with the same pickup and drop-off but no offer priced for them.
        val unpriced = DeliveryRepository(app.backend.api(), app.backend.api()).apply { pickup = repository.pickup; destination = repository.destination }
        // A named request on this unpriced route still fails.
        assertTrue(runBlocking { unpriced.sendRequest(delivery.DeliveryRequest("Grace Hopper", null)) } is ActionResult.Failure)
        // Neither attempt stored an order.
        assertTrue(synchronized(server.deliveryOrders) { server.deliveryOrders["token"].isNullOrEmpty() })
    }
}
