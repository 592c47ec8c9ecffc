package settings

import app.navigation.StartNavigator
import session.SessionManager

/**
 * Clears what the device keeps of the signed-in passenger.
 */
interface SettingsSource {
    fun clear(reason: Any?)
}

/**
 * [SettingsSource] over the session: clearing ends the session and opens the start screen, which
 * is sign-in without one.
 */
class SettingsRepository(private val sessionManager: SessionManager, private val startNavigator: StartNavigator) : SettingsSource {

    override fun clear(reason: Any?) {
        sessionManager.clear()
        startNavigator.openStartScreen()
    }
}
