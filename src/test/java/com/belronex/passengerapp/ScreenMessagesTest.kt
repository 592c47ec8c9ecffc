/*
 * Checks that a message posted to an activity's view model warningMessages appears as a toast once
 * observeMessages connects the view model to the activity.
 */
package com.belronex.passengerapp

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.base.observeMessages
import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ScreenMessagesTest {

    @Test
    fun aWarningPostedByTheScreensViewModelIsShown() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The activity fills both parameters; without this call the posted value has no observer.
        activity.viewModel.observeMessages(activity, activity)

        activity.viewModel.warningMessages.postValue("Check your pickup address")
        // postValue delivers on the main thread, so the looper must run before the toast exists.
        ShadowLooper.idleMainLooper()

        assertEquals("Check your pickup address", ShadowToast.getTextOfLatestToast())
    }
}
