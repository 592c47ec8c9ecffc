/*
 * Drives the onboarding activity through a Compose rule while a local backend runs. The first test
 * signs in and enters names. It then skips the payment-method step, accepts the terms and confirms
 * the notification and location prompts. Finally it checks that BookingActivity starts next and
 * that the names are stored both in the session and in the server's profile. The second test
 * checks that clearing a required name shows the screen's error and keeps Continue disabled.
 */
package com.belronex.passengerapp

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.profileState
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class OnboardingActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<OnboardingActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * Each step loads asynchronously, so this polls for up to 15 s until at least one node
     * matches, and fails with a timeout otherwise.
     */
    private fun awaitNode(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signedInUserGivesNamesAcceptsTermsAndLandsOnTheMainScreen() {
        val session = SessionManager(app).apply { signIn("+441234567890", "token") }
        // With both permissions granted in Robolectric, only the app's own prompts appear, and the
        // test answers those through the UI.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)

        compose.onNodeWithTag("OnboardingFirstName").performTextInput("Ada")
        compose.onNodeWithTag("OnboardingLastName").performTextInput("Lovelace")
        compose.onNodeWithTag("OnboardingContinueButton").performClick()
        awaitNode(hasTestTag("OnboardingPaymentMethodSkipButton"))
        compose.onNodeWithTag("OnboardingPaymentMethodSkipButton").performClick()
        awaitNode(hasTestTag("OnboardingTermsAndConditionsContinueButton"))
        compose.onNodeWithTag("OnboardingTermsAndConditionsContinueButton").performClick()
        // The notification and location prompts share this confirm label, so the same matcher is
        // reused for both.
        val confirm = hasText(app.getString(R.string.push_notif_permission_dialog_confirm))
        awaitNode(confirm)
        compose.onNode(confirm).performClick()
        // The second click waits for the location title to appear; clicking earlier could hit the
        // first prompt's button again.
        awaitNode(hasText(app.getString(R.string.onboarding_location_permission_title)))
        compose.onNode(confirm).performClick()

        assertEquals(
            "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity",
            awaitNextStartedActivity()!!.component!!.className
        )
        assertEquals("Ada" to "Lovelace", session.firstName to session.lastName)
        // The server state is read under its own lock because backend threads write to it. The
        // profile is keyed by the token passed to signIn.
        val account = synchronized(server.profileState) { server.profileState.profiles["token"]!! }
        assertEquals("Ada" to "Lovelace", account["givenName"] to account["familyName"])
        assert(session.isOnboarded)
    }

    @Test
    fun emptiedNameIsRefusedWithTheScreensError() {
        // The last name is given one letter and then cleared, so the required error is checked on
        // a field that held text and was emptied.
        compose.onNodeWithTag("OnboardingFirstName").performTextInput("Ada")
        compose.onNodeWithTag("OnboardingLastName").performTextInput("L")
        compose.onNodeWithTag("OnboardingLastName").performTextClearance()

        compose.onNodeWithText(app.getString(R.string.validated_text_field_required_error)).assertExists()
        compose.onNodeWithTag("OnboardingContinueButton").assertIsNotEnabled()
        // This test never signs in, and a new SessionManager reads the stored state, which must
        // not be marked onboarded.
        assertFalse(SessionManager(app).isOnboarded)
    }
}
