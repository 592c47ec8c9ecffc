package com.belronex.passengerapp

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.sentryEvents
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SentryReportTest {

    @Test
    fun anErrorReportReachesTheBackendStandInWithTheAppsReleaseAndTag() {
        val server = BackendServer().start()
        try {
            Sentry.captureMessage("route fetch failed")
            Sentry.flush(5_000)
        } finally {
            server.stop()
        }

        val event = synchronized(sentryEvents) { sentryEvents.last() }
        assertEquals("route fetch failed", event["message"].asJsonObject["formatted"].asString)
        assertEquals("4.9.0", event["release"].asString)
        assertEquals("local", event["environment"].asString)
        assertEquals("4.9.0", event["tags"].asJsonObject["product_version"].asString)
    }
}
