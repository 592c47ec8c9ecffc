/*
 * Confirming exit hands off to the injected callback with no action; exiting finishes the activity
 * and those below it in its task affinity.
 */
package app.navigation

import android.app.Activity
import activityhost.ActivityHost
import app.event.Action

class ExitHandlerImpl(private val activityProvider: ActivityHost, private val onExit: suspend (Action?) -> Unit) :
    ExitHandler {
    override suspend fun handle(action: Action) {
    }

    override suspend fun confirmExit() {
        onExit(null)
    }

    override fun exitApp() {
        try {
            activityProvider.activity?.finishAffinity()
        } catch (e: IllegalStateException) {
            activityProvider.activity?.setResult(Activity.RESULT_CANCELED)
            activityProvider.activity?.finishAffinity()
        }
    }

    /**
     * Without a session there is nothing else to show, so the app closes.
     */
    override fun onDismissLogin() = exitApp()
}
