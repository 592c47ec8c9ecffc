package messaging

import android.util.Log

/** Records each message in the app's log, as this build has no analytics service. */
class BannerMessengerImpl : BannerMessenger {
    override suspend fun send(message: Any) {
        Log.i("BannerMessenger", message.toString())
    }
}

typealias DefaultBannerMessenger = BannerMessengerImpl
