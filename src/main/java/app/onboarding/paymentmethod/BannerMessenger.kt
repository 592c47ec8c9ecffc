package app.onboarding.paymentmethod

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows one message at a time over the screen; a new message, or none, replaces the one shown.
 */
class BannerMessenger(private val context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var shown: Toast? = null

    /**
     * Shows [message], or only hides the current one when it is null; safe from any thread.
     */
    fun show(message: String?) {
        mainHandler.post {
            shown?.cancel()
            shown = message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).apply { show() } }
        }
    }
}
