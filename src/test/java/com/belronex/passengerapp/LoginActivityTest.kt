/*
 * Drives LoginActivity's Compose screen through test tags. requestCodeFor types a phone number,
 * taps the login button and waits for the code field; a code and a second tap then sign in. The
 * code accepted here, 7890, matches the number's last four digits. The code 1234 brings the code
 * error and leaves no session, and a five-digit number brings the phone number error.
 */
package com.belronex.passengerapp

import android.app.Application
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class LoginActivityTest {

    /**
     * Launches LoginActivity for each test and gives access to its Compose nodes.
     */
    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun newUserSignsInWithTheCodeAndGoesToOnboarding() {
        compose.requestCodeFor("+44 1234 567890")
        compose.onNodeWithTag("LoginCode").performTextInput("7890")
        compose.onNodeWithTag("LoginButton").performClick()
        assertEquals(
            "com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity",
            awaitNextStartedActivity()!!.component!!.className
        )
    }

    @Test
    fun wrongCodeIsRefusedWithTheScreensError() {
        compose.requestCodeFor("+44 1234 567890")
        compose.onNodeWithTag("LoginCode").performTextInput("1234")
        compose.onNodeWithTag("LoginButton").performClick()
        compose.waitUntil { compose.onAllNodesWithTextExists(app.getString(R.string.login_code_error)) }

        compose.onNodeWithText(app.getString(R.string.login_code_error)).assertExists()
        // A refused code must not leave a stored session.
        assertFalse(SessionManager(app).hasSession)
    }

    @Test
    fun tooShortPhoneNumberIsRefused() {
        compose.onNodeWithTag("LoginPhoneNumber").performTextInput("12345")
        compose.onNodeWithTag("LoginButton").performClick()
        // The test passes once the error text shows; waitUntil throws if it never appears within
        // its default timeout.
        compose.waitUntil { compose.onAllNodesWithTextExists(app.getString(R.string.login_phone_number_error)) }
    }

    /**
     * True when any node carries the text; unlike onNodeWithText, fetching all nodes does not fail
     * when none match.
     */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

/** Types [phoneNumber] on the login screen and asks for its code. */
internal fun ComposeTestRule.requestCodeFor(phoneNumber: String) {
    onNodeWithTag("LoginPhoneNumber").performTextInput(phoneNumber)
    onNodeWithTag("LoginButton").performClick()
    // Polls until the code field exists, so callers can type the code as soon as this returns.
    waitUntil { onAllNodes(androidx.compose.ui.test.hasTestTag("LoginCode")).fetchSemanticsNodes().isNotEmpty() }
}
