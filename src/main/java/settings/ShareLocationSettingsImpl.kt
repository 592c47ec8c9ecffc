package settings

import android.util.Log

/**
 * Records each choice in the app's log, as this build has no analytics service.
 */
class ShareLocationSettingsImpl : ShareLocationSettings {
    override suspend fun send(message: Any) {
        Log.i("ShareLocationSettings", message.toString())
    }
}
