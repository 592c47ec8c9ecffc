package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.event.Action
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity
import flowerrors.FlowUnavailableException
import flows.FlowIds
import navigator.FlowNavigator
import session.SessionManager

/**
 * Opens the screen that the session calls for, in a new task, through [FlowLauncher]: the first
 * flow (sign-in without a session, else onboarding) until the names are given and the terms
 * accepted, else the main screen, which gets the action that the app was opened for.
 */
class StartNavigator(private val context: Context, private val sessionManager: SessionManager) : FlowNavigator {

    fun openStartScreen(navParameters: Action? = null) =
        FlowLauncher(this).launchFlow(!sessionManager.hasSession || !sessionManager.isOnboarded, navParameters)

    override fun launch(flowId: FlowIds, params: Bundle) {
        val intent = when {
            flowId == FlowIds.SECOND -> Intent().setClassName(context, BOOKING_ACTIVITY)
            !sessionManager.hasSession -> Intent(context, LoginActivity::class.java)
            else -> Intent(context, OnboardingActivity::class.java)
        }
        try {
            context.startActivity(intent.putExtras(params).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } catch (e: ActivityNotFoundException) {
            throw FlowUnavailableException("No screen for flow $flowId", e)
        }
    }

    private companion object {
        const val BOOKING_ACTIVITY = "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity"
    }
}
