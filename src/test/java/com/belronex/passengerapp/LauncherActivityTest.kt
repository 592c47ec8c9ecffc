package com.belronex.passengerapp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class LauncherActivityTest {

    @Test
    fun launcherFromManifestStartsAndSendsNewUserToLogin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)

        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        assertEquals(app.getString(R.string.app_name), activity.title)
        assertEquals(
            "com.belronex.passengerapp.presentation.screens.login.LoginActivity",
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun returningUserWithKeptSessionGoesPastLoginAndOnboarding() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }

        Robolectric.buildActivity(LauncherActivity::class.java).setup()

        assertEquals(
            "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity",
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }
}
