package app.navigation

import android.content.Context
import android.content.Intent
import app.event.Action
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity
import session.SessionManager

/**
 * Opens the screen that the session calls for, in a new task: sign-in without a session,
 * onboarding until the names are given and the terms accepted, else the main screen, which gets
 * the action that the app was opened for.
 */
class StartNavigator(private val context: Context, private val sessionManager: SessionManager) {

    fun openStartScreen(navParameters: Action? = null) {
        val intent = when {
            !sessionManager.hasSession -> Intent(context, LoginActivity::class.java)
            !sessionManager.isOnboarded -> Intent(context, OnboardingActivity::class.java)
            else -> Intent().setClassName(context, BOOKING_ACTIVITY)
        }
        navParameters?.let { intent.putExtra("EXTRA_NAVIGATION_PARAMS", it) }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private companion object {
        const val BOOKING_ACTIVITY = "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity"
    }
}
