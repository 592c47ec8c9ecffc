/*
 * Starts the launcher under Robolectric and checks where it sends the user. With no session, the
 * activity found from the manifest's launch intent opens the login screen. A user who is signed
 * in, named and has accepted the terms goes straight to the booking screen, which gets the deep
 * link's booking id as an Action.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.event.Action
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class LauncherActivityTest {

    @Test
    fun launcherFromManifestStartsAndSendsNewUserToLogin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Resolves the launcher from the manifest rather than naming it, so the test follows
        // whichever activity is declared there.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)

        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        assertEquals(app.getString(R.string.app_name), activity.title)
        assertEquals(
            "com.belronex.passengerapp.presentation.screens.login.LoginActivity",
            awaitNextStartedActivity()!!.component!!.className
        )
    }

    @Test
    fun returningUserGoesPastLoginAndOnboardingWithTheLinksAction() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }

        // The bookingId query parameter, 42, is the value the assertion below expects inside
        // Action.ElnoVia.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("taxi://elnovia?bookingId=42"))
        Robolectric.buildActivity(LauncherActivity::class.java, link).setup()

        val next = awaitNextStartedActivity()!!
        assertEquals(
            "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity",
            next.component!!.className
        )
        assertEquals(Action.ElnoVia("42"), next.getParcelableExtra<Action>("EXTRA_NAVIGATION_PARAMS"))
    }
}
