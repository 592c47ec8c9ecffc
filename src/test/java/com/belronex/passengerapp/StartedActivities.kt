package com.belronex.passengerapp

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Waits for the next activity that the app starts, running the main looper meanwhile, as screens
 * open the next one from a background coroutine; null when none comes in time.
 */
fun awaitNextStartedActivity(timeoutMillis: Long = 15_000): Intent? {
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        app.nextStartedActivity?.let { return it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return null
}
