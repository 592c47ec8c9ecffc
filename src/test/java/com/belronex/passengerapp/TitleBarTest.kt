/*
 * Renders the app's title bar and toolbar composables in PassengerTheme and checks their texts,
 * their action and how loading hides content. createComposeRule needs a host ComponentActivity,
 * and the outer rule registers one with Robolectric's package manager first; the RuleChain fixes
 * that order. Titles are passed in lower case and found with each word capitalised, so the bar
 * changes the title's case before showing it.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model.ScreenState
import app.theme.PassengerTheme
import app.toolbar.NavigationButton
import app.toolbar.ToolbarAction
import app.ui.components.AppToolbar
import app.ui.components.showTitleBar
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TitleBarTest {

    /**
     * Not a rule of its own; it runs only as part of the chain below, after the host activity is
     * registered.
     */
    private val compose = createComposeRule()

    // The test host activity comes from ui-test-manifest, whose manifest is not merged here.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // addActivityIfNotPresent leaves an activity that is already registered as it is, so
            // it can run before every test.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun titleBarInTheAppThemeShowsItsTextsAndRunsItsAction() {
        var saves = 0
        compose.setContent {
            PassengerTheme {
                // The action's lambda counts clicks in saves, which lets the test check that one
                // tap runs it once.
                showTitleBar(
                    ScreenState(
                        title = "payment methods",
                        subtitle = "choose one",
                        navigationButton = NavigationButton(R.drawable.ic_arrow_left) {},
                        action = ToolbarAction("Save", { saves++ })
                    )
                )
            }
        }

        compose.onNodeWithText("Payment Methods").assertExists()
        compose.onNodeWithText("choose one").assertExists()
        compose.onNodeWithText("Save").performClick()
        assertEquals(1, saves)
    }

    @Test
    fun toolbarShowsItsContentOnlyWhenNotLoading() {
        // Compose state read during composition, so changing it later recomposes the toolbar.
        var loading by mutableStateOf(true)
        compose.setContent {
            PassengerTheme {
                // Only isFirst changes in this test, and the content appears once it is false;
                // isSecond and isThird stay fixed.
                AppToolbar(isFirst = loading, isSecond = true, isThird = false, toolbar = ScreenState(title = "notes")) {
                    Text("content")
                }
            }
        }

        compose.onNodeWithText("Notes").assertExists()
        compose.onNodeWithText("content").assertDoesNotExist()
        // No explicit wait is needed, because the rule's finders wait until Compose is idle, and
        // that includes this recomposition.
        loading = false
        compose.onNodeWithText("content").assertExists()
    }
}
