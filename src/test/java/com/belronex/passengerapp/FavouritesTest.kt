/*
 * Drives the favourite-places screens end to end under Robolectric against a BackendServer,
 * checking both what Compose shows and what the server's pickupState holds for the key "token".
 * Each test signs in with SessionManager and starts the launcher and booking activities by hand.
 * It then builds each next activity from the intent that awaitNextStartedActivity returns, using
 * start, which stops the activity below and records how to end the new one. addFavourite walks the
 * add flow and brings the screen beneath back to the front afterwards. tearDown ends the recorded
 * activities in reverse start order, and only then stops the server.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.FavouriteRecord
import backend.pickupState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.screens.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity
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

@RunWith(AndroidJUnit4::class)
class FavouritesTest {

    /**
     * An empty rule launches nothing; it finds the Compose content of whichever activity the test
     * has started through Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set in startBackend before each test; tests that seed favourites do so after that and before
     * any screen is opened.
     */
    private lateinit var server: BackendServer

    /** How each activity started here is ended, last started first. */
    private val endings = mutableListOf<() -> Unit>()

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    /**
     * The try/finally stops the server even when ending an activity throws.
     */
    @After
    fun tearDown() {
        try {
            // Reversed so the newest activity goes first, e.g. an add flow before the settings
            // screen, before the booking screen, before the launcher.
            endings.asReversed().forEach { it() }
            // Runs the main-looper work posted by those destroys while the server is still up.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.stop()
        }
    }

    /**
     * Set by mainScreen; it is the activity beneath the favourites screen, and tests restart it to
     * go back to the main screen.
     */
    private lateinit var booking: ActivityController<BookingActivity>

    /**
     * Copies the server's list under the same lock the tests seed it with, so later changes do not
     * alter the snapshot; with no entry for "token" it gives an empty list.
     */
    private fun favourites() = synchronized(server.pickupState) { server.pickupState.favourites["token"].orEmpty().toList() }

    /**
     * Polls for up to 15 s for a node whose text equals text exactly; on timeout compose.waitUntil
     * throws.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in, goes from the launcher to the main screen and from its menu to the favourite places. */
    private fun favouritesFromMenu(): ActivityController<SettingsActivity> {
        mainScreen()
        compose.onNodeWithContentDescription(app.getString(R.string.menu_button_accessibility)).performClick()
        // Moves the Compose test clock on 2 s so time-driven menu changes settle before the
        // favourites entry is looked up.
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_favourites)).performClick()
        // The settings screen starts over the booking screen, which is paused and stopped first.
        return start(Robolectric.buildActivity(SettingsActivity::class.java, awaitNextStartedActivity()!!), below = booking)
    }

    /** Signs in and goes from the launcher to the main screen. */
    private fun mainScreen() {
        // The session is filled in before the launcher starts, so it finds a signed-in user with
        // names and accepted terms; "token" is the key favourites reads.
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        start(Robolectric.buildActivity(LauncherActivity::class.java))
        booking = start(Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!))
    }

    /** Starts an activity over [below], which stops as the new one shows, as on a device. */
    private fun <T : android.app.Activity> start(controller: ActivityController<T>, below: ActivityController<*>? = null): ActivityController<T> {
        // Covered activities stop as they would on a device; tests bring them back with
        // restart().resume().
        below?.pause()?.stop()
        // An activity already destroyed, such as an add flow ended in addFavourite, is skipped; a
        // resumed one goes through pause and stop before destroy, and any other is destroyed as it
        // stands.
        endings += {
            val activity = controller.get()
            if (!activity.isDestroyed) (if (activity.isResumedNow()) controller.pause().stop() else controller).destroy()
        }
        // setup takes the new activity through create, start and resume so its content is shown.
        return controller.setup()
    }

    /** Taps [row] of the list, searches [search] in the flow it opens, picks [address], names it [name] if given and saves. */
    private fun addFavourite(settings: ActivityController<*>, row: String, search: String, address: String, name: String? = null) {
        compose.onNodeWithText(row).performClick()
        val flow = start(Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, awaitNextStartedActivity()!!), below = settings)
        compose.onNodeWithText(app.getString(R.string.favourite_address_search_hint)).performTextInput(search)
        waitForText(address)
        compose.onNodeWithText(address).performClick()
        // Lets the detail page compose before the name field is looked up.
        compose.waitForIdle()
        // onNode needs exactly one editable node, so this expects a single text field on the page.
        name?.let { compose.onNode(hasSetTextAction()).performTextInput(it) }
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()
        // Save ends the flow from inside; this waits for that rather than ending it here.
        waitUntil { flow.get().isFinishing }
        // The controller takes the finished flow on to destroy, so its recorded ending later skips
        // it.
        flow.pause().stop().destroy()
        // Brings the screen beneath back to the front so the next row can be tapped.
        settings.restart().resume()
    }

    /**
     * True only at RESUMED or later; the cast throws for an activity that is not a LifecycleOwner.
     */
    private fun android.app.Activity.isResumedNow() = (this as androidx.lifecycle.LifecycleOwner).lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    /**
     * Polls every 10 ms for up to 15 s, idling the main looper between tries so posted work runs;
     * a timeout shows as the assertion failing, not as a thrown timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun theUserAddsHomeWorkAndACustomPlaceAndSeesThemInTheList() {
        val settings = favouritesFromMenu()
        // The add row for home appearing means the list has loaded.
        waitForText(app.getString(R.string.favourites_add, "Home"))

        addFavourite(settings, app.getString(R.string.favourites_add, "Home"), "Station", "1 Station Road, Leeds")
        addFavourite(settings, app.getString(R.string.favourites_add, "Work"), "Castle", "88 Castle Street, York")
        addFavourite(settings, app.getString(R.string.favourites_add, "Custom place"), "Harbour", "3 Harbour View, Hull", "Gym")

        // The order expected is the order of the three adds, with the type codes the server
        // stores.
        assertEquals(listOf("HOME" to "1 Station Road, Leeds", "WORK" to "88 Castle Street, York", "CUSTOM" to "3 Harbour View, Hull"),
            favourites().map { it.type to it.address })
        assertEquals("Gym", favourites().last().name)
        waitForText("3 Harbour View, Hull")
        compose.onNodeWithText("Gym").assertExists()
        compose.onNodeWithText("88 Castle Street, York").assertExists()

        // Dragging a row reveals delete, which asks before the favourite goes.
        compose.onNodeWithText("Gym").performTouchInput { swipeLeft() }
        // Index 2 is the third Delete node, which with rows ordered home, work, custom is the
        // custom row's.
        compose.onAllNodesWithText(app.getString(R.string.generic_delete))[2].performClick()
        // Runs the posted work so the confirmation dialog shows before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server's list drops to two before the screen is checked.
        waitUntil { favourites().size == 2 }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Gym").fetchSemanticsNodes().isEmpty() }

        // Back on the main screen, the pickup sheet lists the favourites as they now stand.
        settings.pause().stop()
        booking.restart().resume()
        waitForText("88 Castle Street, York")
        compose.onNodeWithText("Gym").assertDoesNotExist()
    }

    @Test
    fun aCustomNameMustBeOneToThirtyCharacters() {
        val settings = favouritesFromMenu()
        waitForText(app.getString(R.string.favourites_add, "Custom place"))
        compose.onNodeWithText(app.getString(R.string.favourites_add, "Custom place")).performClick()
        start(Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, awaitNextStartedActivity()!!), below = settings)
        compose.onNodeWithText(app.getString(R.string.favourite_address_search_hint)).performTextInput("Mill")
        waitForText("12 Mill Lane, York")
        compose.onNodeWithText("12 Mill Lane, York").performClick()
        compose.waitForIdle()
        // The error text is formatted with "30" as the limit.
        val error = app.getString(R.string.favourite_detail_screen_name_error, "30")

        // 31 characters is one over the limit: the error shows and saving is disabled.
        compose.onNode(hasSetTextAction()).performTextInput("x".repeat(31))
        waitForText(error)
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsNotEnabled()

        compose.onNode(hasSetTextAction()).performTextClearance()
        // Three spaces is non-empty but blank, and saving is still disabled.
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsNotEnabled()

        compose.onNode(hasSetTextAction()).performTextClearance()
        // 30 characters is the limit itself: the error goes and saving is enabled.
        compose.onNode(hasSetTextAction()).performTextInput("x".repeat(30))
        compose.waitUntil(15_000) { compose.onAllNodesWithText(error).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsEnabled()
        // Save was never tapped, so the server holds nothing.
        assertEquals(0, favourites().size)
    }

    @Test
    fun theListShowsTheSavedFavouritesAndAddRowsForTheMissingOnes() {
        // Seeded before the screen opens, so its first load sees both records.
        synchronized(server.pickupState) {
            server.pickupState.favourites["token"] = mutableListOf(
                FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM"),
                FavouriteRecord("2", "Home", "2 Elm Street", "HOME"),
            )
        }
        favouritesFromMenu()

        waitForText("2 Elm Street")
        compose.onNodeWithText("Gym").assertExists()
        // No WORK record is seeded, so an add row for work shows.
        compose.onNodeWithText(app.getString(R.string.favourites_add, "Work")).assertExists()
        // Viewing the list leaves the server's records as they are.
        assertEquals(2, favourites().size)
    }

    @Test
    fun theUserRenamesACustomFavouriteAndMovesItsAddress() {
        synchronized(server.pickupState) {
            server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "3 Harbour View, Hull", "CUSTOM"))
        }
        val settings = favouritesFromMenu()
        waitForText("Gym")
        compose.onNodeWithText("Gym").performClick()
        val flow = start(Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java, awaitNextStartedActivity()!!), below = settings)
        waitForText("3 Harbour View, Hull")

        // With the name cleared, saving is disabled.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("Pool")
        // Tapping the current address opens the search for a new one.
        compose.onNodeWithText("3 Harbour View, Hull").performClick()
        compose.onNodeWithText(app.getString(R.string.favourite_address_search_hint)).performTextInput("Castle")
        waitForText("88 Castle Street, York")
        compose.onNodeWithText("88 Castle Street, York").performClick()
        waitForText(app.getString(R.string.generic_save))
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsEnabled().performClick()

        waitUntil { flow.get().isFinishing }
        // The whole record is compared: same id and type, new name and address.
        assertEquals(listOf(FavouriteRecord("1", "Pool", "88 Castle Street, York", "CUSTOM")), favourites())
    }

    @Test
    fun theUserDeletesAFavouriteFromItsEditPage() {
        synchronized(server.pickupState) {
            server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "3 Harbour View, Hull", "CUSTOM"))
        }
        val settings = favouritesFromMenu()
        waitForText("Gym")
        compose.onNodeWithText("Gym").performClick()
        val flow = start(Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java, awaitNextStartedActivity()!!), below = settings)
        waitForText("3 Harbour View, Hull")

        // Picks the last of the Delete nodes found; no confirmation dialog is answered on this
        // path.
        compose.onAllNodesWithText(app.getString(R.string.generic_delete)).fetchSemanticsNodes().size.let { n ->
            compose.onAllNodesWithText(app.getString(R.string.generic_delete))[n - 1].performClick()
        }
        waitUntil { flow.get().isFinishing }
        assertEquals(emptyList<FavouriteRecord>(), favourites())
    }

    /**
     * Starts from the main screen's pickup sheet rather than the favourites menu.
     */
    @Test
    fun theUserDeletesAFavouriteFromItsActionsSheet() {
        synchronized(server.pickupState) {
            server.pickupState.favourites["token"] = mutableListOf(
                FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM"),
                FavouriteRecord("2", "Home", "2 Elm Street", "HOME"),
            )
        }
        mainScreen()
        waitForText("1 Mill Lane")
        compose.onNodeWithText("Gym").performClick()
        waitForText(app.getString(R.string.generic_delete))

        compose.onNodeWithText(app.getString(R.string.generic_delete)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server's list drops from two records to one.
        waitUntil { favourites().size == 1 }
        // No Delete node left means the actions sheet has closed.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.generic_delete)).fetchSemanticsNodes().isEmpty() }
        waitForText("2 Elm Street")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1 Mill Lane").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theUserAddsAPlaceFromThePickupSheet() {
        mainScreen()
        waitForText(app.getString(R.string.favourite_add_screen_title_custom))
        // The booking controller is the activity beneath the add flow here, and it is restarted
        // after saving.
        addFavourite(booking, app.getString(R.string.favourite_add_screen_title_custom), "Harbour", "3 Harbour View, Hull", "Gym")

        assertEquals(listOf("CUSTOM" to "3 Harbour View, Hull"), favourites().map { it.type to it.address })
        waitForText("3 Harbour View, Hull")
    }
}
