/*
 * Tests the About screen through a rule that launches the activity itself. Each test checks one
 * thing: the title and version show, each of the screen's three links starts the intent it should,
 * and the title bar's back icon finishes the activity. The open helper clicks a link by its
 * visible text and returns the intent that the click started.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class AboutActivityTest {

    /** Starts About as the menu does, with an intent to its class. */
    @get:Rule
    val compose = createAndroidComposeRule<AboutActivity>()

    /**
     * Strings come from the application's resources, so these checks follow the current locale.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(link: String): Intent {
        compose.onNodeWithText(link).performClick()
        // The !! fails the test if the click started nothing.
        return awaitNextStartedActivity()!!
    }

    @Test
    fun showsTheVersionAndOpensItsThreeLinks() {
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_about)).assertExists()
        // The version text appears only after loading, so links are clicked only once it shows.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("1.0.0")).fetchSemanticsNodes().isNotEmpty() }

        val privacy = open("Privacy Policy")
        // Action and data are paired so that one assertion checks both.
        assertEquals(Intent.ACTION_VIEW to "http://localhost:8080/legal/privacy", privacy.action to privacy.dataString)

        val terms = open("Terms and Conditions")
        // The expected lang parameter is built from the default locale, so the test passes under
        // any device language.
        assertEquals(
            "http://localhost:8080/legal/terms?brand=exampletaxi&domain=com&lang=${Locale.getDefault().language}",
            terms.dataString
        )

        val feedback = open("Submit Feedback")
        assertEquals(Intent.ACTION_SENDTO to "mailto:", feedback.action to feedback.dataString)
        // single() also fails unless exactly one recipient is set.
        assertEquals(app.getString(R.string.feedback_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("App version: 1.0.0", feedback.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun titleBarBackIconLeavesTheScreen() {
        compose.onNodeWithTag("TitleBarIcon").performClick()
        compose.waitForIdle()

        // isFinishing turns true as soon as finish has been called, so no further lifecycle steps
        // are needed.
        assertTrue(compose.activity.isFinishing)
    }
}
