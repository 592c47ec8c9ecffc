/*
 * Drives TipsActivity's Compose screen against a BackendServer signed in as tip-token, and tests
 * the customTipAmount parser directly. Choosing a preset or saving a custom amount must update the
 * server's default tip for the token, and a reopened activity must show that default as selected.
 * The screen loads and saves asynchronously, so every wait goes through compose.waitUntil with a
 * 15-second limit. Selected options are recognised by their Selected content description.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.tipState
import com.belronex.passengerapp.presentation.screens.tips.presentation.TipsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import session.SessionManager
import tipmenu.customTipAmount

@RunWith(AndroidJUnit4::class)
class TipsActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
        SessionManager(app).signIn("+441234567890", "tip-token")
    }

    @After
    fun stopBackend() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * With selected set, a node must have both the text and the Selected description, so the same
     * wait can check that an amount is chosen and not just shown.
     */
    private fun waitFor(text: String, selected: Boolean = false) = compose.waitUntil(15_000) {
        val matcher = if (selected) hasText(text) and hasContentDescription("Selected") else hasText(text)
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** The menu's tips entry starts the activity by its class, as this does. */
    private fun openTips() = ActivityScenario.launch(TipsActivity::class.java).also { waitFor("3.00") }

    @Test
    fun aPresetThenACustomAmountBecomeTheDefaultAndStayAfterReopening() {
        val first = openTips()
        compose.onNodeWithText("3.00").performClick()
        waitFor("3.00", selected = true)
        // defaults holds an amount and a custom flag per token; a preset gives custom false.
        assertEquals(3.0 to false, server.tipState.defaults["tip-token"]!!.let { it.amount to it.custom })

        compose.onNodeWithText("Custom").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // A field value of 0.50 is rejected, so Save stays disabled. 7.5 is accepted and shown as
        // 7.50.
        compose.onNode(hasSetTextAction()).performTextReplacement("0.50")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("7.5")
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        waitFor("7.50", selected = true)
        assertEquals(7.5 to true, server.tipState.defaults["tip-token"]!!.let { it.amount to it.custom })
        // Closing the first scenario makes the reopened screen a new activity instance, so its
        // selection has to be loaded again.
        first.close()

        val reopened = openTips()
        waitFor("7.50", selected = true)
        var activity: TipsActivity? = null
        reopened.onActivity { activity = it }
        // The title bar icon must finish the activity; isFinishing is read from the instance
        // captured through onActivity.
        compose.onNodeWithTag("TitleBarIcon").performClick()
        compose.waitForIdle()
        assertTrue(activity!!.isFinishing)
    }

    @Test
    fun aCustomTipIsANumberOfAtLeastOne() {
        // The expected results: surrounding spaces are trimmed and a comma is accepted as the
        // decimal separator, while amounts below 1, non-numbers and empty text give null.
        assertEquals(1.0, customTipAmount(" 1 ")!!, 0.0)
        assertEquals(2.5, customTipAmount("2,5")!!, 0.0)
        assertNull(customTipAmount("0.99"))
        assertNull(customTipAmount("abc"))
        assertNull(customTipAmount(""))
    }
}
