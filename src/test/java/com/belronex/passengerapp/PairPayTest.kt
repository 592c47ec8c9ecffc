/*
 * Tests Pair & Pay from end to end. Before each test the backend is seeded with this passenger
 * allowed to pair and a ride under code "4821", and the stored session is signed in with names and
 * accepted terms. The UI tests start at the launcher and follow it to BookingActivity. There they
 * open Pair & Pay from the pickup sheet's chip, enter codes and, in the first test, pay for the
 * ride. The last test calls the pairing use case directly to check code validation and the
 * disabled-passenger error. The activity controllers gathered in `controllers` are torn down
 * before the server stops.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.domain.pairing.FetchPairingInfoUseCaseImpl
import app.domain.pairing.PairingRepository
import app.validation.FourDigitCodeValidator
import backend.BackendServer
import backend.PairingRide
import backend.pairingState
import backend.paymentState
import backend.pickupState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pairing.PairingInfoResult
import session.SessionManager
import validation.ValidationError

@RunWith(AndroidJUnit4::class)
class PairPayTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    private val controllers = mutableListOf<ActivityController<*>>()

    private val ride = PairingRide("ride-7", "Sam Carter", "Blue Prius", "£14.50")

    @Before
    fun startBackend() {
        server = BackendServer().start()
        // Each change to server state is made under that state object's lock because backend
        // threads read it.
        synchronized(server.pickupState) { server.pickupState.pairPayPassengers += "token" }
        synchronized(server.pairingState) { server.pairingState.rides["4821"] = ride }
        // The session is written before any activity starts, so the launcher finds a signed-in,
        // named user who has accepted the terms and goes on to the booking screen.
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
    }

    @After
    fun tearDown() {
        // The activities are destroyed and queued main-thread work is run before the backend
        // stops.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** From the launcher to the booking screen, then the pickup sheet's Pair & Pay chip. */
    private fun openPairPayFromLauncher(): BookingActivity {
        controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // The helper also adds its controllers to `controllers`, so tearDown destroys them too.
        val activity = compose.bookingActivityWithItsMap(awaitNextStartedActivity()!!, controllers)
        val chip = app.getString(R.string.pair_pay_banner_label_accessibility)
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(chip).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(chip).performClick()
        waitForText(app.getString(R.string.pair_pay_title_pair_with_driver))
        return activity
    }

    /**
     * `substring = true` lets a name match inside a longer line of text; the wait times out after
     * 15 s.
     */
    private fun waitForText(text: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun submit() = compose.onNodeWithText(app.getString(R.string.pair_pay_code_submit_button)).performClick()

    @Test
    fun theDriversCodeFindsTheRideWhichIsPaidWithAStoredCardToTheDestinationSet() {
        // "pm_visa" becomes this user's only stored method, and the payment step shows it by that
        // id.
        synchronized(server.paymentState) { server.paymentState.methods["token"] = linkedMapOf("pm_visa" to "stripe") }
        val activity = openPairPayFromLauncher()

        // `onNode` needs exactly one match, and at this point the code field is the only text
        // input.
        compose.onNode(hasSetTextAction()).performTextInput("4821")
        submit()
        waitForText("Sam Carter")
        // The car and the price are shown together in one line, joined by " · ".
        compose.onNodeWithText("Blue Prius · £14.50").assertExists()
        submit()
        // Back from the payment step, the code entry is built again and shows the ride found; the
        // code typed again goes on.
        waitForText(app.getString(R.string.pair_pay_destination_screen_title))
        // The back press is posted to the main thread, so the looper is idled before the test
        // waits for the rebuilt entry.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        waitForText("Blue Prius · £14.50")
        compose.onNode(hasSetTextAction()).performTextInput("4821")
        submit()

        // The payment step: the destination through Pair & Pay's destination step, then a stored card.
        waitForText(app.getString(R.string.pair_pay_destination_screen_title))
        compose.onNodeWithText(app.getString(R.string.pair_pay_destination_screen_title)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The backend's place search must return the Baker Street suggestion for "baker"; the
        // result appears asynchronously.
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        waitForText("221B Baker Street, London")
        compose.onNodeWithText("221B Baker Street, London").performClick()
        waitForText("pm_visa")
        compose.onNodeWithText("221B Baker Street, London").assertExists()
        compose.onNodeWithText("pm_visa").performClick()
        compose.onNodeWithText(app.getString(R.string.pair_pay_pay_button)).performClick()

        waitForText(app.getString(R.string.pair_pay_paid))
        synchronized(server.pairingState) {
            // Payment is recorded on the same PairingRide object seeded above, so its fields are
            // read under the pairing state's lock.
            assertEquals(listOf("token", "pm_visa", "221B Baker Street, London"), listOf(ride.paidBy, ride.paymentMethodId, ride.destination))
        }
    }

    @Test
    fun aCodeOfAnotherRideIsRefusedWithTheMessageAndOneOfTheWrongLengthFindsNothing() {
        openPairPayFromLauncher()

        // "1234" passes the four-digit check but no ride has that code, so the backend's failure
        // message is shown.
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        submit()
        waitForText("Failed to fetch pairing info.")

        // A five-digit code is stopped before any lookup. The old message must clear and no ride
        // may be shown, even though "48210" is not held by the server at this point.
        compose.onNode(hasSetTextAction()).performTextReplacement("48210")
        submit()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Failed to fetch pairing info.").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Sam Carter").assertDoesNotExist()
    }

    @Test
    fun onlyAFourDigitCodeReachesTheBackendAndADisabledPassengerGetsThePairingError() {
        // The use case is built straight on the app's backend API with the four-digit validator,
        // without any UI.
        val useCase = FetchPairingInfoUseCaseImpl(PairingRepository((app as PassengerAppApplication).backend.api()), FourDigitCodeValidator())
        // Rides held under codes of the wrong form: a call would find them.
        synchronized(server.pairingState) { listOf("482", "48a1", "48210").forEach { server.pairingState.rides[it] = ride } }
        runBlocking {
            // Each malformed code gives IdlePairingInfo, even though a ride is stored under it, so
            // validation alone decides the result.
            listOf("482", "48a1", "48210").forEach { assertEquals(PairingInfoResult.IdlePairingInfo, useCase.fetchPairingInfo(it)) }
            assertEquals(PairingInfoResult.Success(listOf(com.belronex.core.domain.model.pairing.DomainPairingInfo("ride-7", "Sam Carter", "Blue Prius", "£14.50"))), useCase.fetchPairingInfo("4821"))
            // Removing the passenger from the Pair & Pay list makes the server refuse, and its
            // message comes back wrapped in a PairingError.
            synchronized(server.pickupState) { server.pickupState.pairPayPassengers.clear() }
            assertEquals(PairingInfoResult.PairingError(ValidationError("Pairing is disabled")), useCase.fetchPairingInfo("4821"))
        }
    }
}
