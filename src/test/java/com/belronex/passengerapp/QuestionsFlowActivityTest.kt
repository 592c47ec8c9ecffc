/*
 * Checks QuestionsFlowActivity, launched by the rule with no extras. Its nav host leads to a FAQ
 * destination holding a WebView. openFlow waits for that destination, checks its title, and finds
 * the WebView by walking the nav host's view tree. The tests use shadow WebView state to check the
 * URL loaded, back with and without page history, and the back stack after the activity is
 * recreated.
 */
package com.belronex.passengerapp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.screens.questions.presentation.QuestionsFlowActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class QuestionsFlowActivityTest {

    /** Starts the flow as the menu does, with an intent to its class and no extras. */
    @get:Rule
    val compose = createAndroidComposeRule<QuestionsFlowActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openFlow(): WebView {
        val navHost = openNavHost()
        // Waits up to 15 seconds for the FAQ destination to become current.
        compose.waitUntil(15_000) { navHost.navController.currentDestination?.id == R.id.questions_faq }
        compose.onNodeWithText(app.getString(R.string.faq_title)).assertExists()
        // The double-bang fails the test if no WebView is in the page's view tree.
        return findWebView(navHost.requireView())!!
    }

    @Test
    fun menuOpensTheQuestionsPageAndBackEndsTheFlow() {
        val webView = openFlow()

        // The lang parameter follows the device's default locale, so the expected URL is built
        // from it.
        assertEquals(
            "http://localhost:8080/faq?brand=exampletaxi&domain=com&lang=${Locale.getDefault().language}",
            shadowOf(webView).lastLoadedUrl
        )
        // With no page history, back is expected to finish the activity.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun backWalksThePageHistoryBeforeLeaving() {
        val webView = openFlow()
        // The user followed a link on the page.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).lastLoadedUrl)
        // Two history entries give the shadow WebView a page to go back to.
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/faq/payments")

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        // Back steps the page back once and leaves the activity open.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(compose.activity.isFinishing)
    }

    @Test
    fun reCreatedFlowKeepsOneQuestionsPage() {
        openFlow()

        // Recreation replaces the fragment, so the nav host is looked up again afterwards.
        compose.activityRule.scenario.recreate()
        val navHost = openNavHost()
        compose.waitForIdle()

        // The full stack, from root graph to the FAQ page, holds that page once after restoration.
        assertEquals(listOf(R.id.nav_graph_questions_flow, R.id.questions_flow_start, R.id.nav_graph_questions, R.id.questions_faq),
            navHost.navController.currentBackStack.value.map { it.destination.id })
    }

    private fun openNavHost() =
        compose.activity.supportFragmentManager.findFragmentById(R.id.activity_questions_flow_nav_host) as NavHostFragment

    /**
     * Searches depth first in child order and returns the first WebView found, or null if there is
     * none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
