package com.belronex.passengerapp

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.liveLocationState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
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
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class BookingActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    @After
    fun stopBackend() = server.stop()

    /** Signs in, starts the launcher and opens the screen it sends the user to. */
    private fun bookingActivityFromLauncher(): BookingActivity {
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val next = awaitNextStartedActivity()!!
        assertEquals(BookingActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(BookingActivity::class.java, next).setup().get()
    }

    private fun deviceAt(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(location)
    }

    private fun openMenu() = compose.onNodeWithContentDescription(app.getString(R.string.menu_button_accessibility)).performClick()

    @Test
    fun menuOpensAndEachEntryStartsItsScreen() {
        val activity = bookingActivityFromLauncher()
        compose.waitUntil(5000) { activity.consumerMap != null }

        openMenu()
        assertTrue(activity.menuViewModel.state.value.isDrawerOpen)
        compose.onNodeWithText("Ada Lovelace").assertExists()

        val screens = "com.belronex.passengerapp.presentation.screens"
        listOf(
            R.string.menu_screen_button_profile to "$screens.profile.presentation.ProfileActivity",
            R.string.menu_screen_button_history to "$screens.history.presentation.HistoryActivity",
            R.string.menu_screen_button_payment_methods to "$screens.payments.presentation.ManagePaymentMethodsFlowActivity",
            R.string.menu_screen_button_favourites to "$screens.settings.SettingsActivity",
            R.string.menu_screen_button_coupons to "$screens.coupon.presentation.ManageCouponsFlowActivity",
            R.string.menu_screen_button_tips to "$screens.tips.presentation.TipsActivity",
            R.string.menu_screen_button_questions to "$screens.questions.presentation.QuestionsFlowActivity",
            R.string.menu_screen_button_about to "$screens.about.presentation.AboutActivity",
        ).forEach { (label, activityClass) ->
            openMenu()
            compose.onNodeWithText(app.getString(label)).performClick()
            assertEquals(activityClass, awaitNextStartedActivity()!!.component!!.className)
            assertFalse(activity.menuViewModel.state.value.isDrawerOpen)
        }
    }

    @Test
    fun shareLiveLocationSendsWhereTheDeviceIs() {
        deviceAt(51.5007, -0.1246)
        bookingActivityFromLauncher()

        openMenu()
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_share_location)).performClick()
        compose.onNodeWithText(app.getString(R.string.ride_tracking_location_sharing_screen_share_location_button)).performClick()

        compose.waitUntil(5000) { synchronized(server.liveLocationState) { "token" in server.liveLocationState.sharing } }
        assertEquals(51.5007 to -0.1246, server.liveLocationState.sharing["token"])
        openMenu()
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_share_location)).performClick()
        compose.onNodeWithText(app.getString(R.string.live_location_sharing_screen_keep_sharing_location_button)).assertExists()
    }
}
