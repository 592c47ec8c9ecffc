package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.FavouriteRecord
import backend.pickupState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity
import com.belronex.taxis1010.R
import org.junit.After
import org.junit.Assert.assertEquals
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    /** How each activity started here is ended, last started first. */
    private val endings = mutableListOf<() -> Unit>()

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        endings.asReversed().forEach { it() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun favourites() = synchronized(server.pickupState) { server.pickupState.favourites["token"].orEmpty().toList() }

    private fun waitForText(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in, goes from the launcher to the main screen and from its menu to the favourite places. */
    private fun favouritesFromMenu(): SettingsActivity {
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        start(Robolectric.buildActivity(LauncherActivity::class.java))
        val booking = start(Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!))
        compose.onNodeWithContentDescription(app.getString(R.string.menu_button_accessibility)).performClick()
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_favourites)).performClick()
        return start(Robolectric.buildActivity(SettingsActivity::class.java, awaitNextStartedActivity()!!), below = booking).get()
    }

    /** Starts an activity over [below], which stops as the new one shows, as on a device. */
    private fun <T : android.app.Activity> start(controller: ActivityController<T>, below: ActivityController<*>? = null): ActivityController<T> {
        below?.pause()?.stop()
        endings += {
            if (!controller.get().isDestroyed) controller.pause().stop().destroy()
            below?.destroy()
        }
        return controller.setup()
    }

    @Test
    fun theListShowsTheSavedFavouritesAndAddRowsForTheMissingOnes() {
        synchronized(server.pickupState) {
            server.pickupState.favourites["token"] = mutableListOf(
                FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM"),
                FavouriteRecord("2", "Home", "2 Elm Street", "HOME"),
            )
        }
        favouritesFromMenu()

        waitForText("2 Elm Street")
        compose.onNodeWithText("Gym").assertExists()
        compose.onNodeWithText(app.getString(R.string.favourites_add, "Work")).assertExists()
        assertEquals(2, favourites().size)
    }
}
