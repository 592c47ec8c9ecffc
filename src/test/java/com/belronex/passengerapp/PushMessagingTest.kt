/*
 * Checks PassengerAppMessagingService against a local BackendServer with a session signed in under
 * "push-session". It covers three things: token registration for the current session, registering
 * a token issued before sign-in once login succeeds, and notifications built from data messages.
 * The server is started before the sign-in, and tearDown destroys the recorded activities, drains
 * the main looper, and stops the server. Tokens come from DeviceTokenHost.issueToken and are
 * handed to the service on a worker thread, as the platform would do.
 */
package com.belronex.passengerapp

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.deviceState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import com.belronex.passengerapp.service.PassengerAppMessagingService
import com.google.firebase.messaging.RemoteMessage
import fcm.DeviceTokenHost
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class PushMessagingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        server = BackendServer().start()
        // The session token "push-session" is the key under which server.deviceState.devices is
        // checked.
        SessionManager(app).apply {
            signIn("+441234567890", "push-session")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** The service as the platform starts it from the manifest. */
    private fun service() = Robolectric.buildService(PassengerAppMessagingService::class.java).create().get()

    /** The platform hands a new token to the service on its worker thread. */
    private fun handNewToken(service: PassengerAppMessagingService, token: String) {
        // onNewToken runs on another thread while this thread drains the main looper every 10 ms,
        // so work the call posts to the main thread still runs. The loop returns only once the
        // call has finished.
        val worker = thread { service.onNewToken(token) }
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aNewTokenIsRegisteredForTheSessionAndADeletedOneIsNot() {
        val service = service()
        val token = DeviceTokenHost.issueToken()
        handNewToken(service, token)
        // The token is stored for the session that was active when it arrived.
        assertEquals(token, server.deviceState.devices["push-session"]?.deviceToken)

        // Clearing first means the next assertion sees only what the second hand-over registers.
        server.deviceState.devices.clear()
        // After the token is deleted, handing the same token again registers nothing.
        DeviceTokenHost.deleteToken("", "*")
        handNewToken(service, token)
        assertNull(server.deviceState.devices["push-session"])
    }

    @Test
    fun theTokenIssuedBeforeSignInIsRegisteredOnceANewUserSignsIn() {
        // With no session, a token handed over is kept off the backend; the devices map stays
        // empty.
        SessionManager(app).clear()
        val token = DeviceTokenHost.issueToken()
        handNewToken(service(), token)
        assertTrue(server.deviceState.devices.isEmpty())

        // The launch intent is the one the platform uses, and with no session the launcher starts
        // login.
        controllers += Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        controllers += Robolectric.buildActivity(LoginActivity::class.java, awaitNextStartedActivity()!!).setup()
        // Requests a code for the number, enters "7890" and presses login.
        compose.requestCodeFor("+44 1234 567890")
        compose.onNodeWithTag("LoginCode").performTextInput("7890")
        compose.onNodeWithTag("LoginButton").performClick()
        awaitNextStartedActivity()!!
        // The earlier token is now registered under the new session's token.
        assertEquals(token, server.deviceState.devices[SessionManager(app).token]?.deviceToken)
    }

    @Test
    fun aRideMessageShowsItsNotificationWhoseTapOpensTheScreenItNames() {
        // A data message with collapse key "ride", text, and a link naming the rating screen for
        // booking b-9.
        service().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setCollapseKey("ride")
                .addData("message", "How was your ride with Ada?")
                .addData("link", "taxi://booking/rating?bookingId=b-9").build()
        )

        // single() fails unless exactly one notification was posted.
        val shown = notifications().single()
        assertEquals("How was your ride with Ada?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification is posted as ongoing.
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // The tap's PendingIntent targets the launcher, which forwards to BookingActivity, where
        // the rating page must show within 15 seconds.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component!!.className)
        controllers += Robolectric.buildActivity(LauncherActivity::class.java, tap).setup()
        controllers += Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!).setup()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Rate your trip")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMessageWithoutAKindShowsNothing() {
        // Unlike the ride message, this one has no collapse key, and no notification is posted.
        service().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message", "Hello").build())
        assertTrue(notifications().isEmpty())
    }
}
