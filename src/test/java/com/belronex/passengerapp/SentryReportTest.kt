/*
 * Checks error reporting and the Stripe logging id against a locally started BackendServer. A
 * Sentry message must reach the server's sentryEvents with the app's release, environment and
 * product_version tag. StripeLoggingHelper.loggingId must be null before sign-in and equal to the
 * server's user id for the token afterwards.
 */
package com.belronex.passengerapp

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.logging.StripeLoggingHelper
import app.logging.loggingId
import backend.BackendServer
import backend.sentryEvents
import backend.userState
import io.sentry.Sentry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class SentryReportTest {

    @Test
    fun anErrorReportReachesTheBackendStandInWithTheAppsReleaseAndTag() {
        val server = BackendServer().start()
        try {
            Sentry.captureMessage("route fetch failed")
            // flush waits up to five seconds for queued events to be sent, so the event is
            // recorded before the finally block stops the server.
            Sentry.flush(5_000)
        } finally {
            server.stop()
        }

        // sentryEvents is read under its own lock; last() throws if no event arrived.
        val event = synchronized(sentryEvents) { sentryEvents.last() }
        assertEquals("route fetch failed", event["message"].asJsonObject["formatted"].asString)
        assertEquals("4.9.0", event["release"].asString)
        assertEquals("local", event["environment"].asString)
        assertEquals("4.9.0", event["tags"].asJsonObject["product_version"].asString)
    }

    @Test
    fun theLoggingIdIsTheAccountsIdAndNullWhileItCannotBeLoaded() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<PassengerAppApplication>()
        val helper = StripeLoggingHelper(app.userAccountRepository)
        val server = BackendServer().start()
        try {
            // No session has been signed in yet, so no account can be loaded.
            assertNull(helper.loggingId())
            SessionManager(app).signIn("+44 1234 567890", "token-1")

            val id = helper.loggingId()
            assertEquals(server.userState.userIds.getValue("token-1"), id)
        } finally {
            server.stop()
        }
    }
}
