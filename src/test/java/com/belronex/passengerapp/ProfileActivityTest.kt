/*
 * Drives the profile screen end to end under Robolectric against a local BackendServer that is
 * started before each test and stopped after it. Each test first seeds the server's profile, user
 * or booking state under that state's own lock. It then reaches ProfileActivity through
 * profileFromMenu (sign-in, launcher, booking screen, menu), acts through Compose semantics, and
 * checks both what is shown and what the server holds. Every activity controller is recorded in
 * controllers so that tearDown can destroy it. reopenProfile depends on two things: the profile's
 * controller being the last one recorded, and profileIntent having been set by profileFromMenu.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.bookingState
import backend.profileState
import backend.userState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import com.belronex.passengerapp.presentation.screens.profile.presentation.ProfileActivity
import com.belronex.taxis1010.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class ProfileActivityTest {

    /**
     * An empty rule launches no activity itself. Activities are built with Robolectric, and the
     * rule queries whatever Compose content they show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The one application context, shared by every SessionManager made here and by all string
     * lookups.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Assigned in startBackend before each test; start() returns the server itself.
     */
    private lateinit var server: BackendServer

    /**
     * Kept in creation order, because reopenProfile closes the last entry as the profile.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        // Activities are torn down first and the main looper is drained of what that posts. Only
        // then is the server stopped.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Set only by profileFromMenu. Calling reopenProfile before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileIntent: Intent

    /** Signs in, opens the main screen from the launcher, and the profile from its menu. */
    private fun profileFromMenu(): ProfileActivity {
        // "token" is the session token, and it is the key these tests use in the server's profile,
        // user and booking maps.
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        // The launcher is recorded for teardown, and the intent it starts is used to build the
        // booking screen.
        controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // The booking screen is not added to controllers. It is destroyed by hand below once the
        // profile intent has been taken.
        val booking = Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!).setup()
        compose.onNodeWithContentDescription(app.getString(R.string.menu_button_accessibility)).performClick()
        // Moves the Compose test clock forward 2000 ms before the menu's profile entry is looked
        // up.
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_profile)).performClick()
        val next = awaitNextStartedActivity()!!
        // Fails unless the menu entry started ProfileActivity.
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        booking.pause().stop().destroy()
        profileIntent = next
        return openProfile(next)
    }

    /**
     * setup() runs the activity up to resumed. The controller is recorded for teardown and the
     * activity is returned.
     */
    private fun openProfile(intent: Intent) =
        Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().also { controllers += it }.get()

    /**
     * Polls for up to 15 seconds. Each poll drains the main looper first, so posted work runs, and
     * runCatching turns a failed assertion into "not yet". On timeout, waitUntil throws.
     */
    private fun waitFor(assertion: () -> Unit) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        runCatching(assertion).isSuccess
    }

    private fun waitForText(text: String) = waitFor { compose.onNodeWithText(text).assertExists() }

    @Test
    fun profileShowsTheBackendsAccount() {
        synchronized(server.profileState) {
            // The empty email makes the add-email button appear, and "de" is expected to show as
            // "Deutsch".
            server.profileState.profiles["token"] = mapOf("givenName" to "Grace", "familyName" to "Hopper", "email" to "", "communicationLanguage" to "de")
        }
        profileFromMenu()
        waitForText("Grace Hopper")
        compose.onNodeWithText(app.getString(R.string.profile_screen_button_addEmail)).assertExists()
        compose.onNodeWithText("Deutsch").assertExists()
    }

    @Test
    fun aLanguageThatIsNotOfferedIsNotShown() {
        synchronized(server.profileState) {
            // "it" is not an offered language, so the whole language row, label included, is
            // expected to be absent.
            server.profileState.profiles["token"] = mapOf("givenName" to "Grace", "familyName" to "Hopper", "communicationLanguage" to "it")
        }
        profileFromMenu()
        waitForText("Grace Hopper")
        compose.onNodeWithText(app.getString(R.string.profile_screen_label_communicationLanguage)).assertDoesNotExist()
    }

    /** Closes the profile and opens it again, as the menu does. */
    private fun reopenProfile() {
        // The last controller is the profile opened by openProfile. It is destroyed before the
        // same intent opens a fresh one, so the new screen must reload what was saved.
        controllers.removeAt(controllers.lastIndex).pause().stop().destroy()
        openProfile(profileIntent)
    }

    /**
     * Finds the field by the text it shows now, so the label passed must match the field's current
     * content.
     */
    private fun replaceText(label: String, text: String) = compose.onNodeWithText(label).performTextReplacement(text)

    @Test
    fun editedNamesAreKeptAfterReopening() {
        synchronized(server.profileState) { server.profileState.profiles["token"] = mapOf("givenName" to "Ada", "familyName" to "Lovelace") }
        profileFromMenu()
        waitForText("Ada Lovelace")
        // Tapping the name row opens the name editor, whose fields show "Ada" and "Lovelace".
        compose.onNodeWithText("Ada Lovelace").performClick()
        waitForText("Ada")
        replaceText("Ada", "Grace")
        replaceText("Lovelace", "Hopper")
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()
        waitForText("Grace Hopper")

        reopenProfile()
        waitForText("Grace Hopper")
        // The edit must reach the backend, not only the screen.
        assertEquals("Grace", synchronized(server.profileState) { server.profileState.profiles["token"]!!["givenName"] })
    }

    @Test
    fun anEmptyNameCannotBeSaved() {
        synchronized(server.profileState) { server.profileState.profiles["token"] = mapOf("givenName" to "Ada", "familyName" to "Lovelace") }
        profileFromMenu()
        waitForText("Ada Lovelace")
        compose.onNodeWithText("Ada Lovelace").performClick()
        waitForText("Ada")
        // Save starts enabled with both names filled, and emptying the first name must disable it.
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsEnabled()
        replaceText("Ada", "")
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsNotEnabled()
    }

    @Test
    fun anInvalidEmailIsRefusedAndAValidOneIsKept() {
        synchronized(server.profileState) { server.profileState.profiles["token"] = mapOf("givenName" to "Ada", "familyName" to "Lovelace") }
        profileFromMenu()
        waitForText(app.getString(R.string.profile_screen_button_addEmail))
        compose.onNodeWithText(app.getString(R.string.profile_screen_button_addEmail)).performClick()
        waitForText(app.getString(R.string.generic_save))
        // onNode fails unless exactly one editable field is shown, so this targets the email
        // field.
        compose.onNode(hasSetTextAction()).performTextReplacement("ada.example.com")
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()
        // "ada.example.com" has no @ and is refused with the error text. The valid address then
        // returns to the profile.
        waitForText(app.getString(R.string.addEmail_screen_error_invalid))

        compose.onNode(hasSetTextAction()).performTextReplacement("ada@example.com")
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()
        waitForText("Ada Lovelace")
        reopenProfile()
        waitForText("ada@example.com")
    }

    @Test
    fun aNewAccountsLanguageOpensThePageAndAPickedOneIsKept() {
        // No profile is seeded, so the account is new and its language row shows "English".
        profileFromMenu()
        waitForText("English")
        compose.onNodeWithText("English").performClick()
        waitForText("Français")
        // Save stays disabled until a language other than the current one is picked.
        compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsNotEnabled()
        compose.onNodeWithText("Français").performClick()
        waitFor { compose.onNodeWithText(app.getString(R.string.generic_save)).assertIsEnabled() }
        compose.onNodeWithText(app.getString(R.string.generic_save)).performClick()
        waitForText(app.getString(R.string.profile_screen_button_logout))
        reopenProfile()
        waitForText("Français")
        // The picked language is stored on the backend as "fr".
        assertEquals("fr", synchronized(server.profileState) { server.profileState.profiles["token"]!!["communicationLanguage"] })
    }

    @Test
    fun logOutEndsTheSessionAndTheNextStartSignsIn() {
        profileFromMenu()
        waitForText(app.getString(R.string.profile_screen_button_logout))
        // The button is scrolled into view before the click.
        compose.onNodeWithText(app.getString(R.string.profile_screen_button_logout)).performScrollTo().performClick()
        assertEquals(LoginActivity::class.java.name, awaitNextStartedActivity()!!.component!!.className)
        // Logging out clears the stored session.
        assertFalse(SessionManager(app).hasSession)

        // A fresh launcher, with no session, goes straight to login.
        controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, awaitNextStartedActivity()!!.component!!.className)
    }

    @Test
    fun deleteAccountRemovesTheUserOnTheBackendAndSignsIn() {
        profileFromMenu()
        waitForText(app.getString(R.string.profile_screen_button_deleteAccount))
        // The user exists beforehand, so the later assertFalse shows the deletion reached the
        // backend.
        assertTrue(synchronized(server.userState) { "token" in server.userState.userIds })
        compose.onNodeWithText(app.getString(R.string.profile_screen_button_deleteAccount)).performScrollTo().performClick()
        assertEquals(LoginActivity::class.java.name, awaitNextStartedActivity()!!.component!!.className)
        assertFalse(synchronized(server.userState) { "token" in server.userState.userIds })
        assertFalse(SessionManager(app).hasSession)
    }

    @Test
    fun deleteAccountIsRefusedWhileABookingIsUnderWay() {
        // A current booking with status ASSIGNED makes deletion refused. The message is shown and
        // the session is kept.
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = mapOf("status" to "ASSIGNED") }
        profileFromMenu()
        waitForText(app.getString(R.string.profile_screen_button_deleteAccount))
        compose.onNodeWithText(app.getString(R.string.profile_screen_button_deleteAccount)).performScrollTo().performClick()
        waitForText(app.getString(R.string.profile_screen_deleteAccount_activeBookings))
        assertTrue(SessionManager(app).hasSession)
    }
}
