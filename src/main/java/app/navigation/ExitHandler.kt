package app.navigation

import navigator.ActionHandler

/**
 * Adds exit steps to ActionHandler: confirmExit comes first, and exitApp closes the task.
 */
interface ExitHandler : ActionHandler {
    suspend fun confirmExit()
    fun exitApp()

    /** The user left the login screen without signing in. */
    fun onDismissLogin()
}
