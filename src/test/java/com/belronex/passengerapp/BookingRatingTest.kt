/*
 * Drives the rating deep link end to end against a local backend. The launcher receives a VIEW
 * intent for one booking's rating and starts the booking activity, where the test picks five
 * stars, writes a comment and sends. It then checks that the backend kept the rating under the
 * session token and booking id. It also checks that the follow-up prompt opens the store's details
 * page for this package. A second test fixes the rule that only five stars lead to that prompt.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.ratingState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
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
import rating.RatingScreenViewModel
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class BookingRatingTest {

    /**
     * The rule is empty because the test builds each activity itself through Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    /**
     * Every activity built here is added so tearDown can pause, stop and destroy it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        // Runs the work posted during destruction before the backend stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Polls the semantics tree for up to 15 s until some node shows the text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theRatingLinkRatesItsBookingAndAFullRatingLeadsToTheStore() {
        SessionManager(app).apply {
            signIn("+441234567890", "rating-token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("taxi://booking/rating?bookingId=b-7"))
        controllers += Robolectric.buildActivity(LauncherActivity::class.java, link).setup()
        // Robolectric only records the intent the launcher starts, so the test builds
        // BookingActivity from it by hand.
        controllers += Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!).setup()
        waitFor("Rate your trip")

        // Send stays disabled until a star is chosen.
        compose.onNodeWithText("Send").assertIsNotEnabled()
        // The fifth child of the stars row, index 4, gives a rating of 5, as the kept rating below
        // shows.
        compose.onNodeWithTag("RatingStars").onChildren()[4].performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Smooth ride")
        compose.onNodeWithText("Send").assertIsEnabled().performClick()

        // The Rate prompt appears after sending because a rating of 5 leads to the store prompt.
        waitFor("Rate")
        // Ratings are kept per session token, then per booking id taken from the link.
        val kept = server.ratingState.ratings["rating-token"]!!["b-7"]!!
        assertEquals(5 to "Smooth ride", kept.rating to kept.comment)
        compose.onNodeWithText("Rate").performClick()
        val store = awaitNextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${app.packageName}", store.action to store.dataString)
    }

    @Test
    fun onlyAFullRatingAsksForAStoreRating() {
        assertTrue(RatingScreenViewModel.leadsToStorePrompt(5))
        assertFalse(RatingScreenViewModel.leadsToStorePrompt(4))
    }
}
