package com.belronex.passengerapp

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The device is at Westminster, and the app may read its location. */
fun deviceAtWestminster() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5007; longitude = -0.1246; time = System.currentTimeMillis() }
    )
}

/**
 * Opens the main screen that the launcher started ([next]) and waits for its map, running the main
 * looper meanwhile: the screen asks for its map once the backend's answer on the current booking has
 * resumed on the main thread, which can be after the setup ran the looper for the last time.
 */
fun ComposeTestRule.bookingActivityWithItsMap(next: Intent, controllers: MutableList<ActivityController<*>>): BookingActivity {
    val activity = Robolectric.buildActivity(BookingActivity::class.java, next).setup().also { controllers += it }.get()
    waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); activity.consumerMap != null }
    return activity
}

/** On the main screen's pickup sheet, Baker Street is searched for (by [search]) and picked as the destination, which opens the offer. */
fun ComposeTestRule.pickBakerStreetAsTheDestination(search: (SemanticsNodeInteraction) -> Unit = { it.performTextInput("baker") }) {
    onNodeWithText(ApplicationProvider.getApplicationContext<Application>().getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
    waitUntil(15_000) { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    search(onNode(hasSetTextAction()))
    waitUntil(15_000) { onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("221B Baker Street, London").performClick()
}

/** Taps [text] once it is enabled: the offer's book button is off while a payment method or fare is being set. */
fun ComposeTestRule.clickWhenEnabled(text: String) {
    waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasText(text) and isEnabled()).performClick()
}
